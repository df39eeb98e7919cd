package com.evritro.dmg.entity.result;

/**
 * A login or bind: data is the token, or the open id with code 112.
 */
public class LoginResult extends BaseResult {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
