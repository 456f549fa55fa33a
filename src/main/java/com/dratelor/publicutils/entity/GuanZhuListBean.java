/*
 * Extends Basebean with one page of User records plus the page number and total count, both held
 * as strings rather than parsed numbers.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class GuanZhuListBean extends Basebean {
    public List<User> listUser;
    public String pageNum;
    public String totalCount;

    public List<User> getListUser() {
        return listUser;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setListUser(List<User> listUser) {
        this.listUser = listUser;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Prints the inherited isSucceed and msg but not the inherited points; listUser prints
        // through each User's toString, which masks token and password.
        return "GuanZhuListBean{" +
                "pageNum='" + pageNum + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", listUser=" + listUser +
                ", isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
