/*
 * Serves both as the stored form of a chat message in the xUtils table "msg" and as the message
 * object for the jiguang IMUI list, since it implements IMessage. Annotated fields hold text,
 * media paths, type, ids, status text, box ID, gift details, duration and vip/points. fromUser and
 * timeString exist only at runtime. The status getter turns stored text into MessageStatus, and
 * getExtras gathers the gift fields into a map. The two-argument constructor creates a msgId for a
 * new message, while the no-argument one leaves all fields at their defaults.
 */
package com.dratelor.publicutils.DbManager;

import com.alibaba.fastjson.annotation.JSONField;
import com.dratelor.publicutils.entity.ChatUser;

import java.util.HashMap;
import java.util.UUID;

import cn.jiguang.imui.commons.models.IMessage;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "msg")
public class MsgTable implements IMessage {

    /**
     * Database primary key, distinct from msgId, which is a text identifier created by the
     * two-argument constructor.
     */
    @Column(name = "Id", isId=true)
    public long Id;

    @Column(name = "msgId")
    public String msgId;

    @Column(name = "text")
    public String text;

    /**
     * xUtils uses the annotation's name for the column, so renaming this capitalised field does
     * not rename the column.
     */
    @Column(name = "Timestamp")
    public long Timestamp;

    @Column(name = "mediaFilePath")
    public String mediaFilePath;
    /**
     * Starts null, so it stays null in the row unless setMediaFileServerPath runs before saving.
     * It is kept apart from the local mediaFilePath.
     */
    @Column(name = "mediaFileServerPath")
    public String mediaFileServerPath = null;

    /**
     * type is a plain int with no range check here. Its meaning comes from the values callers pass
     * to the constructor or setter.
     */
    @Column(name = "type")
    public int type;

    @Column(name = "uid")
    public String uid;

    @Column(name = "senderuid")
    public String senderuid;

    @Column(name = "username")
    public String username;

    @Column(name = "avatar")
    public String avatar;

    /**
     * Holds a MessageStatus constant name as text. Any non-null value that is not an exact
     * constant name makes Enum.valueOf in getMessageStatus throw IllegalArgumentException.
     */
    @Column(name = "mMsgStatus")
    public String mMsgStatus;

    @Column(name = "MsgBoxID")
    public String MsgBoxID;

    /**
     * All four gift fields, Giftcount included, are text, so any arithmetic on the count needs
     * parsing by the caller.
     */
    @Column(name = "Giftid")
    public String Giftid;
    @Column(name = "Giftcount")
    public String Giftcount;
    @Column(name = "Giftimg")
    public String Giftimg;
    @Column(name = "Gifttitle")
    public String Gifttitle;

    /**
     * duration is a long; this class fixes no unit for it.
     */
    @Column(name = "duration")
    public long duration;
    @Column(name = "vip")
    public int vip=0;

    @Column(name = "points")
    public int points=0;

    public ChatUser fromUser;

    /**
     * Also not a column: display text that callers set, while the Timestamp column holds the
     * stored number.
     */
    public String timeString;

    public String getAvatar() {
        return avatar;
    }

    public long getDuration() {
        return duration;
    }

    public ChatUser getFromUser() {
        return fromUser;
    }

    public String getGiftcount() {
        return Giftcount;
    }

    public String getGiftid() {
        return Giftid;
    }

    public String getGiftimg() {
        return Giftimg;
    }

    public String getGifttitle() {
        return Gifttitle;
    }

    public long getId() {
        return Id;
    }

    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public String getMediaFileServerPath() {
        return mediaFileServerPath;
    }

    public String getMsgBoxID() {
        return MsgBoxID;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getPoints() {
        return points;
    }

    public String getSenderuid() {
        return senderuid;
    }

    public String getText() {
        return text;
    }

    public String getTimeString() {
        return timeString;
    }

    public long getTimestamp() {
        return Timestamp;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public int getVip() {
        return vip;
    }

    /**
     * mMsgStatus as the chat list reads it; null (not yet set) is CREATED. Not sent in the JSON.
     */
    @JSONField(serialize = false)
    public MessageStatus getMessageStatus() {
        // Example: a value written as MessageStatus.CREATED.name() reads back as CREATED, while a
        // lower-case spelling fails because valueOf is case-sensitive.
        return mMsgStatus == null ? MessageStatus.CREATED : MessageStatus.valueOf(mMsgStatus);
    }

    /**
     * Upload progress text; not tracked here.
     */
    @JSONField(serialize = false)
    public String getProgress() {
        return null;
    }

    /**
     * The gift fields that are set, keyed by their column names. Not sent in the JSON.
     */
    @JSONField(serialize = false)
    public HashMap<String, String> getExtras() {
        // A new map is built on each call, so callers can change it without touching the message.
        // With no gift field set, the result is empty, not null. Example: Giftid "5" and Gifttitle
        // set, the other two null, gives a two-entry map.
        HashMap<String, String> extras = new HashMap<>();
        if (Giftid != null) extras.put("Giftid", Giftid);
        if (Giftcount != null) extras.put("Giftcount", Giftcount);
        if (Giftimg != null) extras.put("Giftimg", Giftimg);
        if (Gifttitle != null) extras.put("Gifttitle", Gifttitle);
        return extras;
    }

    /**
     * Raw status text, which is null until set, whereas getMessageStatus maps null to CREATED.
     */
    public String getmMsgStatus() {
        return mMsgStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFromUser(ChatUser fromUser) {
        this.fromUser = fromUser;
    }

    public void setGiftcount(String giftcount) {
        Giftcount = giftcount;
    }

    public void setGiftid(String giftid) {
        Giftid = giftid;
    }

    public void setGiftimg(String giftimg) {
        Giftimg = giftimg;
    }

    public void setGifttitle(String gifttitle) {
        Gifttitle = gifttitle;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public void setMediaFileServerPath(String mediaFileServerPath) {
        this.mediaFileServerPath = mediaFileServerPath;
    }

    public void setMsgBoxID(String msgBoxID) {
        MsgBoxID = msgBoxID;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setSenderuid(String senderuid) {
        this.senderuid = senderuid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    /**
     * Store status.name() of a MessageStatus value here so that getMessageStatus can convert it
     * back.
     */
    public void setmMsgStatus(String mMsgStatus) {
        this.mMsgStatus = mMsgStatus;
    }

    /**
     * Leaves every field at its default: Id 0, msgId null, vip and points 0, mediaFileServerPath
     * null. xUtils uses a no-argument constructor when building objects from rows.
     */
    public MsgTable() {
    }

    @Override
    public String toString() {
        return "MsgTable{" +
                "Id=" + Id +
                ", msgId='" + msgId + '\'' +
                ", text='" + text + '\'' +
                ", Timestamp=" + Timestamp +
                ", mediaFilePath='" + mediaFilePath + '\'' +
                ", mediaFileServerPath='" + mediaFileServerPath + '\'' +
                ", type=" + type +
                ", uid='" + uid + '\'' +
                ", senderuid='" + senderuid + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", mMsgStatus='" + mMsgStatus + '\'' +
                ", MsgBoxID='" + MsgBoxID + '\'' +
                ", Giftid='" + Giftid + '\'' +
                ", Giftcount='" + Giftcount + '\'' +
                ", Giftimg='" + Giftimg + '\'' +
                ", Gifttitle='" + Gifttitle + '\'' +
                ", duration=" + duration +
                ", vip=" + vip +
                ", points=" + points +
                ", fromUser=" + fromUser +
                ", timeString='" + timeString + '\'' +
                '}';
    }

    /**
     * Sets only text, type and msgId; Id stays 0 and every other field keeps its default.
     */
    public MsgTable(String text, int type) {
        this.text = text;
        this.type = type;
        // The decimal form of the absolute value of the random UUID's low 64 bits; for example,
        // low bits of -42 give "42".
        this.msgId=String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()));
    }
}
