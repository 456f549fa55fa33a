/*
 * Holds the time and source of a post as two private strings.
 */
package com.dratelor.publicutils.entity.Dynamic;

public class BaseOtherInfoBean {

    private String time;
    private String source;

}
