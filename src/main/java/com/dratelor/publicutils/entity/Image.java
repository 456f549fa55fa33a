package com.dratelor.publicutils.entity;

/**
 * One stored photo of a user: its id (sent back as imgId to delete it) and its url.
 */
public class Image {
    /**
     * Keep id with the url, because deleting a photo needs the id, which the url does not give.
     */
    private String id;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
