// Stand-in for PictureSelector 3.0.x (com.luck.picture.lib): a picked media item (path and mime type);
// not the real library.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;
    private String mimeType;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
