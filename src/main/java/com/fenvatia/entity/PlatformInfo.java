/*
 * Holds nine private string values, from product_id to country, each read and written only through
 * its own getter and setter. Nothing ties the fields together or checks their format, so each
 * string, including null, is stored exactly as given.
 */
package com.fenvatia.entity;

public class PlatformInfo {

    /**
     * This field is private, unlike the public fields of most other entities here, so outside code
     * must use setProduct_id and getProduct_id.
     */
    private String product_id;
    private String pid;
    private String version;
    private String phonetype;
    private String fid;
    private String product;
    private String platform;
    private String language;
    private String country;

    public String getCountry() {
        return country;
    }

    public String getFid() {
        return fid;
    }

    public String getLanguage() {
        return language;
    }

    public String getPhonetype() {
        return phonetype;
    }

    public String getPid() {
        return pid;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProduct() {
        return product;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getVersion() {
        return version;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhonetype(String phonetype) {
        this.phonetype = phonetype;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Builds a single-line description for logs from the fields listed below. Each value is
     * wrapped in single quotes, so an unset field shows as 'null' and cannot be told apart from
     * the literal text null.
     */
    @Override
    public String toString() {
        return "PlatformInfo{" +
                "pid='" + pid + '\'' +
                ", version='" + version + '\'' +
                ", phonetype='" + phonetype + '\'' +
                ", fid='" + fid + '\'' +
                ", product='" + product + '\'' +
                ", platform='" + platform + '\'' +
                ", language='" + language + '\'' +
                ", country='" + country + '\'' +
                '}';
    }
}
