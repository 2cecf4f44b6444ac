/*
 * Plain data holder of eight fields, each with a getter and a setter that do no checks. @Keep
 * stops code shrinking from removing or renaming the class and its members.
 */
package com.drameto.photoframe;

import androidx.annotation.Keep;

@Keep
public class OnlineTTF {
    private String fid;
    private String ffile;
    private String fimage;
    /**
     * This is a boxed Long that starts at 0. setIsshowads can replace it with null, so callers
     * that unbox it should expect that.
     */
    private Long isshowads = 0L;
    /**
     * As a primitive int it reads 0 until setId runs, while the String fields start as null.
     */
    private int id;

    private String filePath;
    private String name;
    private boolean isStoreSd;

    public String getFfile() {
        return ffile;
    }

    public String getFid() {
        return fid;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFimage() {
        return fimage;
    }

    public int getId() {
        return id;
    }

    public Long getIsshowads() {
        return isshowads;
    }

    public String getName() {
        return name;
    }

    public boolean isStoreSd() {
        return isStoreSd;
    }

    public void setFfile(String ffile) {
        this.ffile = ffile;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFimage(String fimage) {
        this.fimage = fimage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsshowads(Long isshowads) {
        this.isshowads = isshowads;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStoreSd(boolean isStoreSd) {
        this.isStoreSd = isStoreSd;
    }

}
