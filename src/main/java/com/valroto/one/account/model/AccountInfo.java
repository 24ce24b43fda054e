/*
 * Holds a token string, an expire value and a UserInfo, with plain accessors and no checks.
 */
package com.valroto.one.account.model;

import com.valroto.one.model.UserInfo;

import java.io.Serializable;

public class AccountInfo implements Serializable {
    public long getExpire() {
        return this.expire;
    }

    public String getToken() {
        return this.token;
    }

    public UserInfo getUser() {
        return this.user;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    private long expire;
    private String token;
    /**
     * Java serialization of this object fails unless a non-null user is itself serializable.
     */
    private UserInfo user;
}
