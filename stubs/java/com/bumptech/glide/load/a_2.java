// Stand-in for the image loader's data source (short name): working replacement.
package com.bumptech.glide.load;

public class a_2 extends DataSource {
}
