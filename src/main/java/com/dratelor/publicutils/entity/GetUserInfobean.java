package com.dratelor.publicutils.entity;

/**
 * Answer of the profile request (userInfo): the common response fields plus the user shown.
 */
public class GetUserInfobean extends Basebean {
    /**
     * Null unless the answer contained a user.
     */
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
