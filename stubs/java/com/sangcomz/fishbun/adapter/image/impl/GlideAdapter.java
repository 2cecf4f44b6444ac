// Stand-in for the photo picker's Glide image adapter: working replacement (the system picker
// draws its own thumbnails, so it holds nothing).
package com.sangcomz.fishbun.adapter.image.impl;

public class GlideAdapter {
}
