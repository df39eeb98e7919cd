package com.evritro.dmg.entity.request;

/**
 * Login with WeChat's auth code; inviter is the channel the app came from.
 */
public class WechatLoginRequest extends BaseRequest {
    private String code;
    private String inviter;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInviter() {
        return inviter;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }
}
