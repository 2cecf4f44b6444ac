/*
 * Serializable holder for one frame entry: a directory, an id, a full image URL and a thumbnail
 * URL, each a public String with a getter and setter. @Keep stops code shrinking from removing or
 * renaming the class and its members.
 */
package com.drameto.photoframe;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FrameModel implements Serializable {
    public String fdir;
    public String fid;
    public String furl;
    public String fthumburl;

    public String getDir() {
        return this.fdir;
    }

    public String getFid() {
        return this.fid;
    }

    public String getUrl() {
        return this.furl;
    }

    public String getFthumburl() {
        return this.fthumburl;
    }

    public void setFthumburl(String str) {
        this.fthumburl = str;
    }

    public void setDir(String str) {
        this.fdir = str;
    }

    public void setFid(String str) {
        this.fid = str;
    }

    public void setUrl(String str) {
        this.furl = str;
    }
}
