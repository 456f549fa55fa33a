/*
 * Pages through JiFenBean records, keeping the page counters and the item list beside the
 * isSucceed and msg values inherited from Basebean.
 */
package com.fenvatia.entity;

import com.dratelor.publicutils.entity.Basebean;

import java.util.List;

public class JifenBeanList extends Basebean{
    /**
     * totalCount : 是总共的数量
     * pageSize : 每页的数量
     * pageNum : 当前页
     */



    private String totalCount;
    private String pageSize;
    private String pageNum;
    /**
     * The page's JiFenBean items. It is null when never set, which is not the same as an empty
     * page.
     */
    private List<JiFenBean> datalist;



    public List<JiFenBean> getDatalist() {
        return datalist;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setDatalist(List<JiFenBean> datalist) {
        this.datalist = datalist;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Unlike the other fields it prints, isSucceed and msg are not declared in this class and come
     * from Basebean.
     */
    @Override
    public String toString() {
        return "JifenBeanList{" +
                "totalCount='" + totalCount + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", pageNum='" + pageNum + '\'' +
                ", datalist=" + datalist +
                ", isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
