/*
 * Basebean result holding one Image and a list of Image objects.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class UploadPhotobean extends Basebean {
    private Image image;
    private List<Image> listImage;

    /**
     * Reads the image field despite its name; there is no getImage, so setImage and getHead form
     * the accessor pair.
     */
    public Image getHead() {
        return image;
    }

    public List<Image> getListImage() {
        return listImage;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public void setListImage(List<Image> listImage) {
        this.listImage = listImage;
    }

    @Override
    public String toString() {
        // Prints the inherited status fields, then the single image and the list.
        return "UploadPhotobean{" +
                "isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                ", points='" + points + '\'' +
                ", image=" + image +
                ", listImage=" + listImage +
                '}';
    }

}
