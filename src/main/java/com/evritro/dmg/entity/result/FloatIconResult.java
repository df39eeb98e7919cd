/*
 * Typed reply for fastjson; data stays null when the reply carries no data object.
 */
package com.evritro.dmg.entity.result;

import com.evritro.dmg.entity.been.FloatIconBeen;

/**
 * The float icon's share activity.
 */
public class FloatIconResult extends BaseResult {
    private FloatIconBeen data;

    public FloatIconBeen getData() {
        return data;
    }

    public void setData(FloatIconBeen data) {
        this.data = data;
    }
}
