/*
 * Describes a chat participant for the jiguang IMUI list through IUser, adding vip and points
 * counts and a userSig string; MsgTable holds one as fromUser.
 */
package com.dratelor.publicutils.entity;

import cn.jiguang.imui.commons.models.IUser;

public class ChatUser implements IUser {
    public String id;
    private String displayName;
    private String avatarFilePath;
    private int vip=0;
    private int points=0;

    /**
     * Public like id, and filled only by direct assignment or setUserSig; neither constructor sets
     * it.
     */
    public String userSig;

    /**
     * Leaves every field at its default: strings null, vip and points 0.
     */
    public ChatUser() {}

    /**
     * Fills only id, displayName and avatarFilePath. vip and points stay 0 and userSig stays null
     * until their setters run.
     */
    public ChatUser(String id, String displayName, String avatarFilePath) {
        this.id = id;
        this.displayName = displayName;
        this.avatarFilePath = avatarFilePath;
    }

    @Override
    public String toString() {
        return "ChatUser{" +
                "id='" + id + '\'' +
                ", displayName='" + displayName + '\'' +
                ", avatarFilePath='" + avatarFilePath + '\'' +
                ", vip=" + vip +
                ", points=" + points +
                ", userSig='" + userSig + '\'' +
                '}';
    }

    public String getAvatarFilePath() {
        return avatarFilePath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public int getPoints() {
        return points;
    }

    public String getUserSig() {
        return userSig;
    }

    public int getVip() {
        return vip;
    }

    public void setAvatarFilePath(String avatarFilePath) {
        this.avatarFilePath = avatarFilePath;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
