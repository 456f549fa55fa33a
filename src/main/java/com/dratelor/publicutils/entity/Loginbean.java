package com.dratelor.publicutils.entity;

/**
 * Answer of register, log in and profile change: the common response fields plus the user.
 */
public class Loginbean extends Basebean {
    /**
     * Register, log in and profile change all fill this one field. It is null when the answer has
     * none.
     */
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
