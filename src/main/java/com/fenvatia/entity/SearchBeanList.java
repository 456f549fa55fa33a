/*
 * Pages through Search entries, holding three page counters, all strings, and the list of results,
 * with Basebean as its superclass.
 */
package com.fenvatia.entity;

import com.dratelor.publicutils.entity.Basebean;

import java.util.List;

public class SearchBeanList extends Basebean{

    /**
     * The counts are stored as text, so arithmetic such as working out whether another page exists
     * needs parsing first. Integer.parseInt throws on a null or empty value.
     */
    private String totalCount;
    private String pageSize;
    private String pageNum;
    private List<Search> listSearch;

    public List<Search> getListSearch() {
        return listSearch;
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

    public void setListSearch(List<Search> listSearch) {
        this.listSearch = listSearch;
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
        return "SearchBeanList{" +
                "totalCount='" + totalCount + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", pageNum='" + pageNum + '\'' +
                ", listSearch=" + listSearch +
                '}';
    }
}
