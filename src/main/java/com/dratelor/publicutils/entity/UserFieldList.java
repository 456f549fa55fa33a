/*
 * Basebean result carrying a list of UserFieldBean definitions.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class UserFieldList extends Basebean {

    /**
     * The field name starts with a capital letter, unlike the other fields; the setter assigns it
     * without this because the parameter name is lower-case.
     */
    private List<UserFieldBean> UserFieldList;

    public List<UserFieldBean> getUserFieldList() {
        return UserFieldList;
    }

    public void setUserFieldList(List<UserFieldBean> userFieldList) {
        UserFieldList = userFieldList;
    }

    @Override
    public String toString() {
        return "UserFieldList{" +
                "isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                ", points='" + points + '\'' +
                ", UserFieldList=" + UserFieldList +
                '}';
    }
}
