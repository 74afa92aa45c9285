/*
 * Event carrying one image string, set at construction and replaceable through its setter.
 */
package com.evletor.sdk.event;

public class ToEditEvent {

    private String mImg;

    public String getmImg() {
        return mImg;
    }

    public void setmImg(String mImg) {
        this.mImg = mImg;
    }

    public ToEditEvent(String mImg){
        this.mImg = mImg;
    }
}
