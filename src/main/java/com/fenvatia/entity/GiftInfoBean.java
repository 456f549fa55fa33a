/*
 * Holds one gift entry: ids, a title, an image given both as a String and as an Android Drawable,
 * an integer price, a selection value and a product string. Each value is read and written through
 * plain getters and setters that do no checks. toString joins all seven fields into one line for
 * logging.
 */
package com.fenvatia.entity;

import android.graphics.drawable.Drawable;

public class GiftInfoBean {
    public String id;
    public String title;
    public String img;
    public Drawable giftimg;
    public int price;
    /**
     * The only private field, so it changes only through setSelected. It starts at 0 and accepts
     * any int, since nothing limits it to 0 and 1.
     */
    private int selected = 0;
    public String product;

    public String getId() {
        return id;
    }

    public Drawable getGiftimg() {
        return giftimg;
    }


    public int getPrice() {
        return price;
    }

    public int getSelected() {
        return selected;
    }


    public String getTitle() {
        return title;
    }


    public String getImg() {
        return img;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGiftimg(Drawable giftimg) {
        this.giftimg = giftimg;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    @Override
    public String toString() {
        return "GiftInfoBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", img='" + img + '\'' +
                ", giftimg=" + giftimg +
                ", price=" + price +
                ", selected=" + selected +
                ", product='" + product + '\'' +
                '}';
    }
}
