/*
 * Mutable holder for a gift's integer type, a gift id and a count kept as text, filled either
 * through setters or through one of three constructors.
 */
package com.dratelor.publicutils.entity;

public class GiftDialogShow {
    public int type;
    public String giftid;
    public String count;

    public GiftDialogShow() {}

    public String getCount() { return count; }

    public String getGiftid() {
        return giftid;
    }

    public int getType() {
        return type;
    }

    public void setCount(String count) {this.count = count;}

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves count null, and the no-argument form also leaves type at 0; use the three-argument
     * form when a count is needed.
     */
    public GiftDialogShow(int type, String giftid) {
        this.giftid = giftid;
        this.type = type;
    }

    public GiftDialogShow(int type, String giftid, String count) {
        this.giftid = giftid;
        this.type = type;
        this.count = count;
    }
}
