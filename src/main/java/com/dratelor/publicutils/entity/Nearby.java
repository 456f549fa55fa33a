/*
 * Describes one nearby entry: the User found, plus the distance, an image count, a say-hello flag
 * and a list of label strings. All of these are exposed through public fields and matching
 * accessors.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class Nearby {
    /**
     * A String, not a boolean, so comparisons must match whatever text the source supplies.
     */
    public String isSayHello;
    public String distance;
    public String imgCount;
    public User user;
    /**
     * Not initialised; may be null when no labels were set, which differs from an empty list.
     */
    public List<String> listLabel;

    public String getDistance() { return distance; }

    public String getImgCount() { return imgCount; }

    public String getIsSayHello() { return isSayHello; }

    public List<String> getListLabel() { return listLabel; }

    public User getUser() { return user; }

    public void setDistance(String distance) { this.distance = distance; }

    public void setImgCount(String imgCount) { this.imgCount = imgCount; }

    public void setIsSayHello(String isSayHello) { this.isSayHello = isSayHello; }

    public void setListLabel(List<String> listLabel) { this.listLabel = listLabel; }

    public void setUser(User user) { this.user = user; }

    @Override
    public String toString() {
        return "Nearby{" +
                "isSayHello='" + isSayHello + '\'' +
                ", distance='" + distance + '\'' +
                ", listLabel=" + listLabel +
                ", imgCount='" + imgCount + '\'' +
                ", user=" + user +
                '}';
    }
}
