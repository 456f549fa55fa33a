/*
 * Holds a configuration response: the Basebean status fields plus a group of string flags and
 * values, two PayPal URL strings and a Product list. Each value sits in a plain field behind a
 * getter and setter with no parsing, so callers interpret the flag strings themselves.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class Configbean extends Basebean {
    /**
     * Flags are Strings, not booleans, so checks must compare text. A missing key leaves the field
     * null, which any comparison must allow for.
     */
    private String Issub;
    private String Istestuser ;
    private List<Product> productlist;
    private String isshowpaypal;
    private String paypalzurl;
    private String paypalurl;
    private String guanlianzhanghao;
    private String renwuzhongxin;
    private String iskefu;
    private String iscn;

    public String getGuanlianzhanghao() {
        return guanlianzhanghao;
    }

    public String getIscn() {
        return iscn;
    }

    public String getIskefu() {
        return iskefu;
    }

    public String getIsshowpaypal() {
        return isshowpaypal;
    }

    /**
     * The field is capitalised, but under JavaBeans naming these accessors expose the property
     * issub; Istestuser likewise becomes istestuser.
     */
    public String getIssub() {
        return Issub;
    }

    public String getIstestuser() {
        return Istestuser;
    }

    public String getPaypalurl() {
        return paypalurl;
    }

    public String getPaypalzurl() {
        return paypalzurl;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<Product> getProductlist() {
        return productlist;
    }

    public String getRenwuzhongxin() {
        return renwuzhongxin;
    }

    public void setGuanlianzhanghao(String guanlianzhanghao) {
        this.guanlianzhanghao = guanlianzhanghao;
    }

    public void setIscn(String iscn) {
        this.iscn = iscn;
    }

    public void setIskefu(String iskefu) {
        this.iskefu = iskefu;
    }

    public void setIsshowpaypal(String isshowpaypal) {
        this.isshowpaypal = isshowpaypal;
    }

    public void setIssub(String issub) {
        Issub = issub;
    }

    public void setIstestuser(String istestuser) {
        Istestuser = istestuser;
    }

    public void setPaypalurl(String paypalurl) {
        this.paypalurl = paypalurl;
    }

    public void setPaypalzurl(String paypalzurl) {
        this.paypalzurl = paypalzurl;
    }

    public void setProductlist(List<Product> productlist) {
        this.productlist = productlist;
    }

    public void setRenwuzhongxin(String renwuzhongxin) {
        this.renwuzhongxin = renwuzhongxin;
    }

    @Override
    public String toString() {
        // Reads isSucceed and msg directly from the public Basebean fields.
        return "Configbean{" +
                "isSucceed='" + isSucceed + '\'' +
                ", Istestuser='" + Istestuser + '\'' +
                ", msg='" + msg + '\'' +
                ", Issub='" + Issub + '\'' +
                ", isshowpaypal='" + isshowpaypal + '\'' +
                ", paypalzurl='" + paypalzurl + '\'' +
                ", paypalurl='" + paypalurl + '\'' +
                ", guanlianzhanghao='" + guanlianzhanghao + '\'' +
                ", renwuzhongxin='" + renwuzhongxin + '\'' +
                '}';
    }
}
