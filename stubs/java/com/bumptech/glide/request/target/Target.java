// Stand-in for the image loader's load target: working replacement.
package com.bumptech.glide.request.target;

public interface Target<R> {
}
