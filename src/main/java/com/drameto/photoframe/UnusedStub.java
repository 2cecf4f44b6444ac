/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.drameto.photoframe;

class UnusedStub {
}
