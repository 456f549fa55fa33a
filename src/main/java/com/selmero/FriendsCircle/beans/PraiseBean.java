package com.selmero.FriendsCircle.beans;

/**
 * Holds one praise on a post: the praising user's id and display name, both strings that stay null
 * until their setters run.
 */
public class PraiseBean {
    private String praiseUserId;
    private String praiseUserName;

    public String getPraiseUserId() {
        return praiseUserId;
    }

    public String getPraiseUserName() {
        return praiseUserName;
    }

    public void setPraiseUserId(String praiseUserId) {
        this.praiseUserId = praiseUserId;
    }

    public void setPraiseUserName(String praiseUserName) {
        this.praiseUserName = praiseUserName;
    }
}
