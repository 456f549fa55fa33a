/*
 * Mutable holder of six String fields: a count, an id, two image references, a title and goodsvga.
 * The fields are public, so they can be read or written directly as well as through the accessors,
 * and the accessors add no checks or conversions.
 */
package com.fenvatia.entity;

public class ShouDaoGift {

    public String gifCounts;
    public String giftid;
    public String img;
    public String giftimg;

    public String getGifCounts() {
        return gifCounts;
    }

    public String getGiftid() {
        return giftid;
    }

    public String getGiftimg() {
        return giftimg;
    }

    public String getGifttitle() {
        return gifttitle;
    }

    public String getGoodsvga() {
        return goodsvga;
    }

    public String getImg() {
        return img;
    }

    public String gifttitle;
    /**
     * Starts as null like every other field here; toString leaves this one out, so its value never
     * shows in logs.
     */
    public String goodsvga = null;

    public void setGifCounts(String gifCounts) {
        this.gifCounts = gifCounts;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public void setGiftimg(String giftimg) {
        this.giftimg = giftimg;
    }

    public void setGifttitle(String gifttitle) {
        this.gifttitle = gifttitle;
    }

    public void setGoodsvga(String goodsvga) {
        this.goodsvga = goodsvga;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "ShouDaoGift{" +
                "gifCounts='" + gifCounts + '\'' +
                ", giftid='" + giftid + '\'' +
                ", img='" + img + '\'' +
                ", giftimg='" + giftimg + '\'' +
                ", gifttitle='" + gifttitle + '\'' +
                '}';
    }
}
