/*
 * Extends Basebean with one private list of BaseDynamicBean posts.
 */
package com.dratelor.publicutils.entity.Dynamic;

import com.dratelor.publicutils.entity.Basebean;

import java.util.List;

public class BaseDynamicBeanList extends Basebean {

    private List<BaseDynamicBean> listdata;

}
