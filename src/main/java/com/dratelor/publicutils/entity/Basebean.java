/*
 * Holds the status fields shared by the response beans that extend it: isSucceed, msg and points,
 * all text. They are public, and the subclasses' toString methods read them directly, so they must
 * stay accessible without the accessors.
 */
package com.dratelor.publicutils.entity;

public class Basebean {
    public String isSucceed;
    public String msg;
    public String points;

    public String getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public String getPoints() {
        return points;
    }

    public void setIsSucceed(String isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "Basebean{" +
                "isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                ", points='" + points + '\'' +
                '}';
    }
}
