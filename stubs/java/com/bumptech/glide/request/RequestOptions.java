// Stand-in for the image loader's request options: working replacement (the options the code
// sets only tune caching and scaling, which this loader does not do).
package com.bumptech.glide.request;

public class RequestOptions {
    public RequestOptions b() {
        return this;
    }
}
