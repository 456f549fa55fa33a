/*
 * Basebean result carrying an isUpdate flag and a url, both stored as strings.
 */
package com.dratelor.publicutils.entity;

public class Updatebean extends Basebean {
    private String isUpdate;
    private String url;


    public String getIsUpdate() {
        return isUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Shows only isUpdate and url; the inherited isSucceed, msg and points are not printed.
        return "Updatebean{" +
                "isUpdate='" + isUpdate + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
