/*
 * Maps one row of the xUtils table "msgbox": a box ID, a myid value, a username and avatar, the
 * last message text, a read flag, an update time and vip and points counters. Fields are reached
 * through plain accessors, and lastmsg and updatetime are also public. getUpdatetimeFormat turns
 * the stored time into display text on each call.
 */
package com.dratelor.publicutils.DbManager;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import app.common.DateUtils;

@Table(name = "msgbox")
public class MsgBoxTable {
    /**
     * Integer primary key, separate from MsgBoxID, which is an ordinary text column with no
     * uniqueness enforced in this class.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "MsgBoxID")
    private String MsgBoxID;

    @Column(name = "myid")
    private String myid;


    @Column(name = "username")
    private String username;

    @Column(name = "avatar")
    private String avatar;

    @Column(name = "lastmsg")
    public String lastmsg;

    /**
     * The read flag is text, not a boolean, so callers must compare string values.
     */
    @Column(name = "isRead")
    private String isRead;

    @Column(name = "updatetime")
    public long updatetime;

    /**
     * vip is a primitive int, so it is 0 unless set and can never be null in the row. The same
     * holds for points.
     */
    @Column(name = "vip")
    private int vip=0;

    @Column(name = "points")
    private int points=0;

    public String getAvatar() {
        return avatar;
    }

    public int getId() {
        return id;
    }

    public String getIsRead() {
        return isRead;
    }

    public String getLastmsg() {
        return lastmsg;
    }

    public String getMsgBoxID() {
        return MsgBoxID;
    }

    public String getMyid() {
        return myid;
    }

    public int getPoints() {
        return points;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    /**
     * Passes updatetime unchanged to DateUtils.formatRelativeTime, so the stored value must be in
     * whatever time unit that method expects. The text is built fresh on each call and never
     * stored.
     */
    public String getUpdatetimeFormat() {
        return DateUtils.formatRelativeTime(updatetime);
    }

    public String getUsername() {
        return username;
    }

    public int getVip() {
        return vip;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setLastmsg(String lastmsg) {
        this.lastmsg = lastmsg;
    }

    /**
     * The field starts with a capital letter, but under JavaBeans naming the property behind
     * getMsgBoxID/setMsgBoxID is msgBoxID.
     */
    public void setMsgBoxID(String msgBoxID) {
        MsgBoxID = msgBoxID;
    }

    public void setMyid(String myid) {
        this.myid = myid;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        return "MsgBoxTable{" +
                "id=" + id +
                ", MsgBoxID='" + MsgBoxID + '\'' +
                ", myid='" + myid + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", lastmsg='" + lastmsg + '\'' +
                ", isRead='" + isRead + '\'' +
                ", updatetime=" + updatetime +
                ", vip="+vip+
                ", points="+points+
                '}';
    }
}
