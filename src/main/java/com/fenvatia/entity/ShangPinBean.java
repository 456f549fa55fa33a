/*
 * Extends Basebean with one page of ShangPin items plus pageNum, pageSize and totalCount. All four
 * are public and can be set directly or through the setters.
 */
package com.fenvatia.entity;

import com.dratelor.publicutils.entity.Basebean;

import java.util.List;

public class ShangPinBean extends Basebean{

    public String pageNum;
    public String pageSize;
    public String totalCount;
    /**
     * Null when the page was never filled, which is not the same as an empty list. The getter and
     * setter pass the same list reference in and out.
     */
    public List<ShangPin> list;

    public List<ShangPin> getList() {
        return list;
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

    public void setList(List<ShangPin> list) {
        this.list = list;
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

    @Override
    public String toString() {
        return "ShangPinBean{" +
                "pageNum='" + pageNum + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", list=" + list +
                '}';
    }
}
