package com.selmero.FriendsCircle.beans;

import com.dratelor.publicutils.entity.Dynamic.BaseCommentBean;

/**
 * One comment on a post; adds setters to the base comment's public fields. It goes into the
 * post's baseCommentBeans list.
 */
public class CommentBean extends BaseCommentBean {

    /**
     * This class only has setters. Reads use the base class's public fields directly, as the
     * adapter does.
     */
    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * The child user id is an int here, while a post author's uid is a String.
     */
    public void setChildUserId(int childUserId) {
        this.childUserId = childUserId;
    }

    public void setChildUserName(String childUserName) {
        this.childUserName = childUserName;
    }
}
