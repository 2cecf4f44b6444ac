/*
 * A plain data record for one frame entry: a direction code, an id, a thumbnail URL and a full
 * image URL. The database listeners build one for each child snapshot through
 * getValue(ModelFrame.class).
 */
package com.drameto.photoframe;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ModelFrame implements Serializable {
    public String fdir;

    public String fid;

    public String fthumburl;

    public String furl;
    public String getDir() {
        return this.fdir;
    }

    public String getFid() {
        return this.fid;
    }

    public String getFthumburl() {
        return this.fthumburl;
    }

    public String getUrl() {
        return this.furl;
    }

    public void setDir(String fdir) {
        this.fdir = fdir;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFthumburl(String fthumburl) {
        this.fthumburl = fthumburl;
    }

    public void setUrl(String furl) {
        this.furl = furl;
    }

}
