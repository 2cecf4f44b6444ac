// Stand-in for the image loader's load failure (short name): working replacement.
package com.bumptech.glide.load.b;

import com.bumptech.glide.load.engine.GlideException;

public class z extends GlideException {
    public z(String message, Throwable cause) {
        super(message, cause);
    }
}
