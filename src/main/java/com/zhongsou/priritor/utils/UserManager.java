/*
 * A process-wide holder of the current User, created once; getUser returns null until setUser is
 * called.
 */
package com.zhongsou.priritor.utils;

import com.zhongsou.priritor.module.User;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private User user;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
