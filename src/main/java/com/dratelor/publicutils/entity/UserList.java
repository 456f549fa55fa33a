/*
 * Wraps one User with a per-entry distance, say-hello flag, time string and selected marker, each
 * a plain string with getters and setters.
 */
package com.dratelor.publicutils.entity;

public class UserList {
    private User user;
    private String distance;
    private String issayhello;
    private String time;
    //判断是否选中
    private String selected;

    public String getDistance() { return distance; }

    public String getIssayhello() { return issayhello; }

    /**
     * selected is text, not a boolean, and is null until set, so an unset entry is neither
     * selected nor explicitly unselected.
     */
    public String getSelected() {
        return selected;
    }

    public String getTime() {
        return time;
    }

    public User getUser() { return user; }

    public void setDistance(String distance) { this.distance = distance; }

    public void setIssayhello(String issayhello) { this.issayhello = issayhello; }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUser(User user) { this.user = user; }

    @Override
    public String toString() {
        // issayhello is printed under the key isSayHello, matching the field spelling used in
        // Nearby.
        return "UserList{" +
                "user=" + user +
                ", distance='" + distance + '\'' +
                ", isSayHello='" + issayhello + '\'' +
                ", time='" + time + '\'' +
                ", selected='" + selected + '\'' +
                '}';
    }
}
