/*
 * Holds a paged list response: the Basebean status fields, a list of User entries, a separate
 * UserList list named listSeeMe, and pageSize and totalCount as ints.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class GetFollowListbean extends Basebean {
    /**
     * listUser and listSeeMe use different element types, User and UserList, so they cannot share
     * one list variable.
     */
    private List<User> listUser;

    private int pageSize;
    /**
     * totalCount is an int here but a String in GetUserListbean, so paging code shared by both
     * must convert one of them.
     */
    private int totalCount;
    private List<UserList> listSeeMe;

    public List<UserList> getListSeeMe() {
        return listSeeMe;
    }

    public List<User> getListUser() {
        return listUser;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setListSeeMe(List<UserList> listSeeMe) {
        this.listSeeMe = listSeeMe;
    }

    public void setListUser(List<User> listUser) {
        this.listUser = listUser;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        return "GetFollowListbean{"  + "listUser="+listUser + "totalCount="+totalCount +"pageSize="+pageSize + '}';
    }
}
