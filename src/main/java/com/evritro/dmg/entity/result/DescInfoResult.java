/*
 * Typed reply for fastjson; data stays null when the reply carries no data object.
 */
package com.evritro.dmg.entity.result;

import com.evritro.dmg.entity.been.DescInfoBeen;

/**
 * The user's apprentices.
 */
public class DescInfoResult extends BaseResult {
    private DescInfoBeen data;

    public DescInfoBeen getData() {
        return data;
    }

    public void setData(DescInfoBeen data) {
        this.data = data;
    }
}
