package com.zhongsou.priritor.utils;

import com.zhongsou.priritor.module.User;

/**
 * Holds the signed-in user.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private User user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public User getUser() {
        return user;
    }

    /** Called by sign-in. */
    public void setUser(User user) {
        this.user = user;
    }
}
