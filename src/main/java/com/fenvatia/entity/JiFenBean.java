/*
 * Carries one record of string fields plus a nested ToUserInfo, with a getter and a setter for
 * each. Every field except toUserInfo is a String, including money and days, so callers parse any
 * numbers themselves and must expect null when a field was never set. The class keeps no links
 * between fields. toString prints every field and shows an unset one as 'null' inside the quotes.
 */
package com.fenvatia.entity;

public class JiFenBean {

    public String id;

    public String uid;

    public String type;
    public String paytime;

    public String payid;
    public String is_tixian;
    public String translateid;
    public String days;
    /**
     * Kept as text rather than a number. A value such as "12.50" must be parsed by the reader, and
     * that parsing fails on null or non-numeric content.
     */
    public String money;
    public String giftimg;
    /**
     * The only field that is not a String. The getter returns this same object, so changes made
     * through getToUserInfo show up in this bean.
     */
    public ToUserInfo toUserInfo;

    public String getDays() {
        return days;
    }

    public String getGiftimg() {
        return giftimg;
    }

    public String getId() {
        return id;
    }

    public String getIs_tixian() {
        return is_tixian;
    }

    public String getMoney() {
        return money;
    }

    public String getPayid() {
        return payid;
    }

    public String getPaytime() {
        return paytime;
    }

    public ToUserInfo getToUserInfo() {
        return toUserInfo;
    }

    public String getTranslateid() {
        return translateid;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setGiftimg(String giftimg) {
        this.giftimg = giftimg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_tixian(String is_tixian) {
        this.is_tixian = is_tixian;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPayid(String payid) {
        this.payid = payid;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setToUserInfo(ToUserInfo toUserInfo) {
        this.toUserInfo = toUserInfo;
    }

    public void setTranslateid(String translateid) {
        this.translateid = translateid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "JiFenBean{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", type='" + type + '\'' +
                ", paytime='" + paytime + '\'' +
                ", payid='" + payid + '\'' +
                ", is_tixian='" + is_tixian + '\'' +
                ", translateid='" + translateid + '\'' +
                ", days='" + days + '\'' +
                ", money='" + money + '\'' +
                ", giftimg='" + giftimg + '\'' +
                ", toUserInfo=" + toUserInfo +
                '}';
    }
}
