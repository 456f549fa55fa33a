/*
 * Describes one gift item: text id, title, img and product, an int price, a selected marker, and
 * optional goodsvga and localimg strings. It is Serializable so it can go through Java
 * serialization, for example inside an Android Bundle. GetGiftListBean holds lists of it.
 */
package com.dratelor.publicutils.entity;

import java.io.Serializable;

public class GiftBean implements Serializable {
    public String id;
    public String title;
    public String img;
    /**
     * An int, so it holds whole numbers only.
     */
    public int price;
    /**
     * Starts at 0. It is the only private field, so outside code changes it only through
     * setSelected.
     */
    private int selected=0;
    /**
     * goodsvga and localimg start null and stay null unless set, so callers must check them before
     * use.
     */
    public String goodsvga=null;
    public String product;
    public String localimg=null;

    public String getGoodsvga() {
        return goodsvga;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getLocalimg() {
        return localimg;
    }

    public int getPrice() {
        return price;
    }

    public String getProduct() {
        return product;
    }

    public int getSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public void setGoodsvga(String goodsvga) {
        this.goodsvga = goodsvga;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLocalimg(String localimg) {
        this.localimg = localimg;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "GiftBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", price=" + price +
                ", selected=" + selected +
                ", goodsvga='" + goodsvga + '\'' +
                ", product='" + product + '\'' +
                ", localimg='" + localimg + '\'' +
                '}';
    }
}
