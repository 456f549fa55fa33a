/*
 * Holds a gift list response: the Basebean status fields plus a list of GiftBean items.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class GetGiftListBean extends Basebean {
    /**
     * The field is capitalised, but under JavaBeans naming its accessors expose the property as
     * lists.
     */
    private List<GiftBean> Lists;

    public List<GiftBean> getLists() {
        return Lists;
    }

    public void setLists(List<GiftBean> lists) {
        Lists = lists;
    }

    @Override
    public String toString() {
        return "GetGiftListBean{" +

                ", Lists=" + Lists +
                '}';
    }
}
