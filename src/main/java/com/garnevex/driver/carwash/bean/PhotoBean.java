/*
 * Holds one store photo as a name plus two path strings, path and locaPath, with no logic tying
 * them together; any of the three may be null.
 */
package com.garnevex.driver.carwash.bean;

/**
 * 店铺照片
 */
public class PhotoBean {
    private String name;
    private String path;
    private String locaPath;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLocaPath() {
        return locaPath;
    }

    public void setLocaPath(String locaPath) {
        this.locaPath = locaPath;
    }
}
