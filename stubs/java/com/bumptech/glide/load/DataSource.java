// Stand-in for the image loader's data source: working replacement.
package com.bumptech.glide.load;

public class DataSource {
}
