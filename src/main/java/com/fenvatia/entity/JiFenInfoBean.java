/*
 * Extends Basebean with eight string fields and one nested ZhangHaoInfo, each exposed through a
 * getter and a setter. ZhangHaoInfo holds three more string fields in the same style. Neither
 * class checks or converts its values, so numeric-looking fields such as tipnum stay as text.
 */
package com.fenvatia.entity;

import com.dratelor.publicutils.entity.Basebean;

public class JiFenInfoBean extends Basebean{

    public String bizhong;
    /**
     * Null until set. Nested values are reached as getShoukuanxinxi().getZhanghao() and the like,
     * so check the outer object for null first.
     */
    public ZhangHaoInfo shoukuanxinxi;
    public String tip;
    public String tipnum;
    public String weiti;
    public String xianjin;
    public String xjbi;
    public String zsbi;

    public String getBizhong() {
        return bizhong;
    }

    public ZhangHaoInfo getShoukuanxinxi() {
        return shoukuanxinxi;
    }

    public String getTip() {
        return tip;
    }

    public String getTipnum() {
        return tipnum;
    }

    public String getWeiti() {
        return weiti;
    }

    public String getXianjin() {
        return xianjin;
    }

    public String getXjbi() {
        return xjbi;
    }

    public String getZsbi() {
        return zsbi;
    }

    public void setBizhong(String bizhong) {
        this.bizhong = bizhong;
    }

    public void setShoukuanxinxi(ZhangHaoInfo shoukuanxinxi) {
        this.shoukuanxinxi = shoukuanxinxi;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTipnum(String tipnum) {
        this.tipnum = tipnum;
    }

    public void setWeiti(String weiti) {
        this.weiti = weiti;
    }

    public void setXianjin(String xianjin) {
        this.xianjin = xianjin;
    }

    public void setXjbi(String xjbi) {
        this.xjbi = xjbi;
    }

    public void setZsbi(String zsbi) {
        this.zsbi = zsbi;
    }

    /**
     * Declared as a non-static inner class, so creating one with new needs an enclosing
     * JiFenInfoBean instance, written outer.new ZhangHaoInfo(). Each instance keeps a hidden
     * reference to the JiFenInfoBean that created it.
     */
    public class ZhangHaoInfo
    {

        public String zhanghao;
        public String zhanghaoleixing;
        public String zhanghaoming;

        public String getZhanghao() {
            return zhanghao;
        }

        public String getZhanghaoleixing() {
            return zhanghaoleixing;
        }

        public String getZhanghaoming() {
            return zhanghaoming;
        }

        public void setZhanghao(String zhanghao) {
            this.zhanghao = zhanghao;
        }

        public void setZhanghaoleixing(String zhanghaoleixing) {
            this.zhanghaoleixing = zhanghaoleixing;
        }

        public void setZhanghaoming(String zhanghaoming) {
            this.zhanghaoming = zhanghaoming;
        }
    }
}
