/*
 * Describes one gift: its id, title, gifCounts, two image strings and an optional goodsvga value.
 * Each is a public String with a getter and setter.
 */
package com.dratelor.publicutils.entity;

public class ShouDaoGift {
    /**
     * 礼物扣除多少币
     */
    public String gifCounts;
    /**
     * 礼物编码
     */
    public String giftid;
    /**
     * img is separate from giftimg; the code does not relate the two, so each must be set on its
     * own.
     */
    public String img;
    /**
     * 图片地址
     */
    public String giftimg;
    public String gifttitle;

    /**
     * Explicit null matches the default; getGoodsvga returns null until setGoodsvga is called.
     */
    public String goodsvga=null;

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
        // goodsvga is left out of this output, so a log line does not show whether it was set.
        return "ShouDaoGift{" +
                "gifCounts='" + gifCounts + '\'' +
                ", giftid='" + giftid + '\'' +
                ", img='" + img + '\'' +
                ", giftimg='" + giftimg + '\'' +
                ", gifttitle='" + gifttitle + '\'' +
                '}';
    }
}
