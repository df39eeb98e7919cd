/*
 * Typed reply for fastjson; data stays null when no data object arrives.
 */
package com.evritro.dmg.entity.result;

import com.evritro.dmg.entity.been.QxzUserBeen;

/**
 * The signed-in user.
 */
public class QxzUserResult extends BaseResult {
    private QxzUserBeen data;

    public QxzUserBeen getData() {
        return data;
    }

    public void setData(QxzUserBeen data) {
        this.data = data;
    }
}
