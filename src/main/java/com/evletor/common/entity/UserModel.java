package com.evletor.common.entity;

/**
 * The logged-in user as the backend sends it; stored as JSON under UserManager.USER_INFO.
 * isVip: 1 = VIP until vipEndTime, 2 = permanent VIP, anything else = no VIP.
 */
public class UserModel {
    private String uid;
    private String nickname;
    private String avatar;
    /**
     * This is 0 when the JSON has no isVip field, and 0 counts as no VIP.
     */
    private int isVip;
    private String vipEndTime;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }
}
