/*
 * Plain data holder that fastjson fills through its setters from the data object of a
 * DescInfoResult reply.
 */
package com.evritro.dmg.entity.been;

import java.util.List;

/**
 * The user's apprentices: counts, income from them, the invite code and level, and the list.
 */
public class DescInfoBeen {
    /**
     * A count whose key the reply omits stays 0 rather than failing, since fastjson only calls
     * setters for keys that are present.
     */
    private int validDesc;
    private int totalDesc;
    private int descDesc;
    private int todayDesc;
    /**
     * Income is kept as the server's text, so any formatting or arithmetic is left to the caller.
     */
    private String descIncome;
    private String inviteCode;
    private String level;
    /**
     * Null when the reply has no items key; a consumer must check before iterating.
     */
    private List<DescInfoItemBeen> items;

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

    public int getTodayDesc() {
        return todayDesc;
    }

    public void setTodayDesc(int todayDesc) {
        this.todayDesc = todayDesc;
    }

    public String getDescIncome() {
        return descIncome;
    }

    public void setDescIncome(String descIncome) {
        this.descIncome = descIncome;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<DescInfoItemBeen> getItems() {
        return items;
    }

    public void setItems(List<DescInfoItemBeen> items) {
        this.items = items;
    }
}
