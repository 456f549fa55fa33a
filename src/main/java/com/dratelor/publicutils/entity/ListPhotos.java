/*
 * Basebean result wrapping a list of Image objects that callers can read, replace, append to, or
 * remove from by position.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class ListPhotos extends Basebean {
    /**
     * Starts null, so Removeone and addListImage need setListImage to run first.
     */
    private List<Image> listImage;

    /**
     * Removes by index through List.remove(int); an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public void Removeone(int i) {
        listImage.remove(i);
    }

    public void addListImage(Image bean) {
        listImage.add(bean);
    }

    public List<Image> getListImage() {
        return listImage;
    }

    public void setListImage(List<Image> listImage) {
        this.listImage = listImage;
    }

    @Override
    public String toString() {
        return "ListPhotos{" +
                "isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                ", points='" + points + '\'' +
                ", listImage=" + listImage +
                '}';
    }
}
