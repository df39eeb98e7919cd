/*
 * Request bean that screens fill and turn into JSON with fastjson; the presenter then reads that
 * JSON back as a string map of form fields.
 */
package com.evritro.dmg.entity.request;

/**
 * Phone and password, for a phone login or for binding them to a WeChat open id (with the picture or SMS code).
 */
public class RegisterRequest extends BaseRequest {
    /**
     * fastjson leaves out null fields by default, so a phone login that sets only phone and
     * password sends just those two, plus the inherited token when it is set.
     */
    private String phone;
    private String password;
    private String code;
    private String inviter;
    private String openId;
    private String vtime;
    private String vsign;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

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

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getVtime() {
        return vtime;
    }

    public void setVtime(String vtime) {
        this.vtime = vtime;
    }

    public String getVsign() {
        return vsign;
    }

    public void setVsign(String vsign) {
        this.vsign = vsign;
    }
}
