/*
 * Records one User together with a time string and an isSayHello string. Both are kept as raw text
 * with no parsing, and toString prints all three.
 */
package com.fenvatia.entity;

import com.dratelor.publicutils.entity.User;

public class SeeMe {

    public String time;
    public String isSayHello;
    /**
     * Held by reference, so edits made through getUser change the same object this bean points to.
     */
    public User user;

    public String getIsSayHello() {
        return isSayHello;
    }




    public String getTime() {
        return time;
    }

    public User getUser() {
        return user;
    }

    public void setIsSayHello(String isSayHello) {
        this.isSayHello = isSayHello;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "SeeMe{" +
                "time='" + time + '\'' +
                ", isSayHello='" + isSayHello + '\'' +
                ", user=" + user +
                '}';
    }
}
