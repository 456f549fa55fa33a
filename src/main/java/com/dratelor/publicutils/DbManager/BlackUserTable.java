/*
 * Maps one row of the xUtils table "blackuser", which holds a user's uid, username, avatar and
 * addtime as text and is keyed by a numeric Id. The accessors are plain gets and sets with no
 * checks or conversion.
 */
package com.dratelor.publicutils.DbManager;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "blackuser")
public class BlackUserTable {

    @Column(name = "uid")
    private String uid;

    @Column(name = "username")
    private String username;

    @Column(name = "avatar")
    private String avatar;


    /**
     * addtime is a String, so ordering on this column in a query compares text, not numbers.
     */
    @Column(name = "addtime")
    private String addtime;

    /**
     * Primary key column. xUtils takes the column name from the annotation, so renaming the
     * capitalised Java field would not rename the column.
     */
    @Column(name = "Id", isId=true)
    private long Id;

    public String getAddtime() {
        return addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public long getId() {
        return Id;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(long id) {
        Id = id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "BlackUserTable{" +
                "Id=" + Id +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", addtime='" + addtime + '\'' +
                '}';
    }
}
