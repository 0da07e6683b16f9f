/*
 * An immutable pair of a user id and a type string; UserManager holds the current one, and
 * ProfileLoader sends its id as the viewer.
 */
package com.zhongsou.priritor.module;

public class User {
    private final long userId;
    private final String userType;

    public User(long userId, String userType) {
        this.userId = userId;
        this.userType = userType;
    }

    public long userId() {
        return userId;
    }

    public String userType() {
        return userType;
    }
}
