package com.evritro.dmg.entity.event;

/**
 * WeChat's answer to an auth request: the code to log in with.
 */
public class WXLoginEvent {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
