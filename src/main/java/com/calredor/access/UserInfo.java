/*
 * Describes the signed-in user.
 */
package com.calredor.access;

/**
 * Keeps only the user id, null until setId runs; toString then prints UserInfo{id='null'}.
 */
public class UserInfo {
    protected String id;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "id='" + id + '\'' +
                '}';
    }
}
