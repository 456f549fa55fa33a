/*
 * Holds a paged user-list response: the Basebean status fields, pageNum, pageSize and a text
 * totalCount, plus three UserList lists (listuser, listGundong, listTuijian). It has plain
 * accessors only, and nothing checks that list sizes match the paging numbers.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class GetUserListbean extends Basebean {
    private int pageNum;
    private int pageSize;
    /**
     * Text, unlike the int page fields, so it must be parsed before arithmetic.
     * Integer.parseInt("25") gives 25, and null or non-numeric text throws NumberFormatException.
     */
    private String totalCount;
    private List<UserList> listuser;
    private List<UserList> listGundong;
    private List<UserList> listTuijian;

    public List<UserList> getListGundong() {
        return listGundong;
    }

    public List<UserList> getListTuijian() {
        return listTuijian;
    }

    public List<UserList> getListuser() {
        return listuser;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setListGundong(List<UserList> listGundong) {
        this.listGundong = listGundong;
    }

    public void setListTuijian(List<UserList> listTuijian) {
        this.listTuijian = listTuijian;
    }

    public void setListuser(List<UserList> listuser) {
        this.listuser = listuser;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Prints listuser under the label listUser.
        return "GetUserListbean{" +
                "isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                ", points='" + points + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", pageSize=" + pageSize +
                ", pageNum=" + pageNum +
                ", listUser=" + listuser +
                ", listGundong=" + listGundong +
                ", listTuijian=" + listTuijian +
                '}';
    }
}
