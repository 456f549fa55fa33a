/*
 * Basebean result that reports only a points string.
 */
package com.dratelor.publicutils.entity;

public class SendGiftbean extends Basebean {

    /**
     * Declares its own points, hiding the inherited one, so both overrides read and write this
     * field only.
     */
    public String points;


    @Override
    public String getPoints() {
        return points;
    }

    @Override
    public void setPoints(String points) {
        this.points = points;
    }

    @Override
    public String toString() {
        return "SendGiftbean{" +
                "points='" + points + '\'' +
                '}';
    }
}
