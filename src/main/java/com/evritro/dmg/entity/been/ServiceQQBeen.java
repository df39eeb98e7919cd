/*
 * Holds the service group details that the config reply supplies and Constant.SERVICE_QQ keeps.
 */
package com.evritro.dmg.entity.been;

/**
 * The service QQ group from the config: tip and number shown, key used to join.
 */
public class ServiceQQBeen {
    /**
     * All four fields are plain strings set by fastjson; a missing key leaves its field null.
     */
    private String qqNumber;
    private String qqLink;
    private String qqTips;
    private String qqKeyAndroid;

    public String getQqNumber() {
        return qqNumber;
    }

    public void setQqNumber(String qqNumber) {
        this.qqNumber = qqNumber;
    }

    public String getQqLink() {
        return qqLink;
    }

    public void setQqLink(String qqLink) {
        this.qqLink = qqLink;
    }

    public String getQqTips() {
        return qqTips;
    }

    public void setQqTips(String qqTips) {
        this.qqTips = qqTips;
    }

    public String getQqKeyAndroid() {
        return qqKeyAndroid;
    }

    public void setQqKeyAndroid(String qqKeyAndroid) {
        this.qqKeyAndroid = qqKeyAndroid;
    }
}
