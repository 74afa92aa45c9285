package com.fenvorix.xiuyan.data;

/**
 * A wallpaper or greeting: its name and image URL.
 */
public class ModleBean {
    private String name;
    /**
     * Null when the reply omits it.
     */
    private String file;

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }
}
