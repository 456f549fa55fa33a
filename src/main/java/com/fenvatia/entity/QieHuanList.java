/*
 * Wraps a single package-private list of QieHuanUserBean, so code in other packages reads and
 * replaces it only through getList and setList.
 */
package com.fenvatia.entity;

import java.util.List;

public class QieHuanList {
    List<QieHuanUserBean> list;

    public List<QieHuanUserBean> getList() {
        return list;
    }

    public void setList(List<QieHuanUserBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "QieHuanList{" +
                "list=" + list +
                '}';
    }
}
