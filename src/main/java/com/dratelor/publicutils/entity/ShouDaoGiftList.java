/*
 * Basebean result holding a list of ShouDaoGift entries.
 */
package com.dratelor.publicutils.entity;

import java.util.List;

public class ShouDaoGiftList extends  Basebean {
    //对象集合
    public List<ShouDaoGift> list;

    public List<ShouDaoGift> getList() {
        return list;
    }

    public void setList(List<ShouDaoGift> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints under the label GiftBean and omits the inherited Basebean fields.
        return "GiftBean{" +
                "list=" + list +
                '}';
    }
}
