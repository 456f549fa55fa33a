/*
 * Holds one comment as public fields: its type, its text, and the ids and names of two users.
 */
package com.dratelor.publicutils.entity.Dynamic;

public class BaseCommentBean {

    public int commentType;
    public String commentContent;
    public int parentUserId;
    public String parentUserName;
    public int childUserId;
    public String childUserName;

}
