/*
 * Holds one contact row: the three texts can be changed through setters after construction, while
 * the two int styling values are fixed when the row is built.
 */
package com.fenvorix.xiuyan.data;

/**
 * A customer-service contact row: title, number or address, button text, button colour and icon.
 */
public class ServiceBean {
    private String title;
    private String num;
    private String info;
    /**
     * Final, so a different button colour or icon needs a new ServiceBean.
     */
    private final int bgColor;
    private final int ivBg;

    public ServiceBean(String title, String num, String info, int bgColor, int ivBg) {
        this.title = title;
        this.num = num;
        this.info = info;
        this.bgColor = bgColor;
        this.ivBg = ivBg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getIvBg() {
        return ivBg;
    }
}
