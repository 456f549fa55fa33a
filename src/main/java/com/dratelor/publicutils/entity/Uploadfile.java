/*
 * Basebean result with a url string and one Image.
 */
package com.dratelor.publicutils.entity;

public class Uploadfile extends Basebean {
    private String url;
    private Image image;

    /**
     * Returns the image field; setImage is its only setter, and there is no getImage.
     */
    public Image getHead() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(Image image){this.image = image;}

    public void setUrl(String url){this.url = url;}

    @Override
    public String toString() {
        // Includes the inherited isSucceed, msg and points ahead of url and image.
        return "Uploadfile{" +
                "isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                ", points='" + points + '\'' +
                ", url='" + url + '\'' +
                ", image=" + image +
                '}';
    }

}
