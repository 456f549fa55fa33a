/*
 * Pairs one User with two strings and a list of label strings, each with a getter and a setter.
 * toString prints all four together.
 */
package com.fenvatia.entity;

import com.dratelor.publicutils.entity.User;

import java.util.List;

public class Search {

    /**
     * Held as text rather than a boolean, so callers compare strings to test it, and null means it
     * was never set.
     */
    public String isSayHello;
    public List<String> listLabel;
    public String imgCount;
    public User user;

    public String getImgCount() {
        return imgCount;
    }

    public String getIsSayHello() {
        return isSayHello;
    }

    public List<String> getListLabel() {
        return listLabel;
    }

    public User getUser() {
        return user;
    }

    public void setImgCount(String imgCount) {
        this.imgCount = imgCount;
    }

    public void setIsSayHello(String isSayHello) {
        this.isSayHello = isSayHello;
    }

    public void setListLabel(List<String> listLabel) {
        this.listLabel = listLabel;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "Search{" +
                "isSayHello='" + isSayHello + '\'' +
                ", listLabel=" + listLabel +
                ", imgCount='" + imgCount + '\'' +
                ", user=" + user +
                '}';
    }
}
