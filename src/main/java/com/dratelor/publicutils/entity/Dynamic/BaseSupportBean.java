/*
 * Holds the id and name of one user who praised a post, as private strings.
 */
package com.dratelor.publicutils.entity.Dynamic;

public class BaseSupportBean {

    private String praiseUserId;
    private String praiseUserName;

}
