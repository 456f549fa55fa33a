/*
 * Mutable holder of two public String fields, headurl and nickName, with plain accessors that do
 * no checks and a toString that quotes both values.
 */
package com.fenvatia.entity;

public class ToUserInfo {

    public String headurl;
    public String nickName;

    public String getHeadurl() {
        return headurl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public String toString() {
        return "ToUserInfo{" +
                "headurl='" + headurl + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }
}
