/*
 * Carries one chat message: who sent it, its locale, a numeric type, text content, an audio url
 * and duration, a creation time and a gift id. Every field is a string except msgType.
 */
package com.dratelor.publicutils.entity;

public class MsgBean {
    /**
     * 消息ID
     */
    private String id;
    /**
     * 语言
     */
    private String language;
    /**
     * 国家
     */
    private String country;
    /**
     * 发件人UID
     */
    private String uid;
    /**
     *消息类型
     */
    private int msgType;
    /**
     * 消息内容
     */
    private String content;
    /**
     * 语音消息音频url
     */
    private String audioUrl;
    /**
     *语音消息时长
     */
    private String audioTime;
    /**
     *消息的产出时间
     */

    private String createDate;

    /**
     * Gift id attached to the message; like the other fields it has no default and stays null
     * until set.
     */
    private String giftid;

    public String getAudioTime() {
        return audioTime;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getContent() { return content; }

    public String getCountry() {
        return country;
    }

    public String getCreateDate() { return createDate; }

    public String getGiftid() {
        return giftid;
    }

    public String getId() { return id; }

    public String getLanguage() {
        return language;
    }

    /**
     * Returns the primitive msgType, which is 0 when never set, unlike the String fields that
     * default to null.
     */
    public int getMsgType() {
        return msgType;
    }

    public String getUid() { return uid; }

    /**
     * audioTime is text; any unit conversion or numeric parsing is left to callers.
     */
    public void setAudioTime(String audioTime) {
        this.audioTime = audioTime;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setContent(String content) { this.content = content; }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateDate(String createDate) { this.createDate = createDate; }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public void setId(String id) { this.id = id; }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setUid(String uid) { this.uid = uid; }

    @Override
    public String toString() {
        // Output starts with the label ListMsgBean rather than MsgBean, so search logs for that
        // name; audioTime is printed without quotes although it is a String.
        return "ListMsgBean{" +
                "id='" + id + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                ", uid='" + uid + '\'' +
                ", msgType=" + msgType +
                ", content='" + content + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioTime=" + audioTime +
                ", createDate='" + createDate + '\'' +
                ", giftid='" + giftid + '\'' +
                '}';
    }
}
