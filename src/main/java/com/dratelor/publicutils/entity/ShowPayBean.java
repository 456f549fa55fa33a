/*
 * Basebean result with payment display settings: status, title, two url strings, a custempay value
 * and an openpaypal flag. All of these are text with plain accessors.
 */
package com.dratelor.publicutils.entity;

public class ShowPayBean extends Basebean {
    /**
     * status is a raw string; nothing here restricts it to a fixed set of values.
     */
    public String status;
    public String title;
    public String url;
    public String urlzuan;

    public String  custempay;


    //paypal是否开启
    public String openpaypal;

    public String getCustempay() {
        return custempay;
    }

    /**
     * openpaypal is a String, so checking it means comparing text rather than testing a boolean.
     */
    public String getOpenpaypal() {
        return openpaypal;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlzuan() {
        return urlzuan;
    }

    public void setCustempay(String custempay) {
        this.custempay = custempay;
    }

    public void setOpenpaypal(String openpaypal) {
        this.openpaypal = openpaypal;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlzuan(String urlzuan) {
        this.urlzuan = urlzuan;
    }

    @Override
    public String toString() {
        // Prints the inherited isSucceed, msg and points first, then its own fields in an order
        // different from declaration, with openpaypal before custempay.
        return "ShowPayBean{" +
                "isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                ", points='" + points + '\'' +
                ", status='" + status + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", urlzuan='" + urlzuan + '\'' +
                ", openpaypal='" + openpaypal + '\'' +
                ", custempay='" + custempay + '\'' +
                '}';
    }
}
