/*
 * Plain data holder that fastjson fills through its setters from the data object of a
 * QxzUserResult reply.
 */
package com.evritro.dmg.entity.been;

/**
 * The signed-in user as the me page shows them. An empty phone means none is bound, an empty masterId that no master invited them.
 */
public class QxzUserBeen {
    private String nick;
    private String phone;
    private String masterId;
    /**
     * Money amounts arrive and stay as text; no parsing happens here.
     */
    private String todayEarn;
    private String balance;
    /**
     * Int fields default to 0 when the reply omits them, which reads the same as a real zero.
     */
    private int withdrawCount;
    private int validDesc;
    private int totalDesc;
    private int descDesc;
    private String level;
    /**
     * Kept apart from level; both are server strings passed through unchanged.
     */
    private String shareLevel;
    /**
     * Supplied by the server as a whole number; nothing here derives it.
     */
    private int registerDay;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getTodayEarn() {
        return todayEarn;
    }

    public void setTodayEarn(String todayEarn) {
        this.todayEarn = todayEarn;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getWithdrawCount() {
        return withdrawCount;
    }

    public void setWithdrawCount(int withdrawCount) {
        this.withdrawCount = withdrawCount;
    }

    public int getValidDesc() {
        return validDesc;
    }

    public void setValidDesc(int validDesc) {
        this.validDesc = validDesc;
    }

    public int getTotalDesc() {
        return totalDesc;
    }

    public void setTotalDesc(int totalDesc) {
        this.totalDesc = totalDesc;
    }

    public int getDescDesc() {
        return descDesc;
    }

    public void setDescDesc(int descDesc) {
        this.descDesc = descDesc;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getShareLevel() {
        return shareLevel;
    }

    public void setShareLevel(String shareLevel) {
        this.shareLevel = shareLevel;
    }

    public int getRegisterDay() {
        return registerDay;
    }

    public void setRegisterDay(int registerDay) {
        this.registerDay = registerDay;
    }
}
