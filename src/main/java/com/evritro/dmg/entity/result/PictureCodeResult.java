/*
 * Typed reply for fastjson; data stays null when the reply carries no data object.
 */
package com.evritro.dmg.entity.result;

import com.evritro.dmg.entity.been.PictureCodeBeen;

/**
 * A new picture code.
 */
public class PictureCodeResult extends BaseResult {
    private PictureCodeBeen data;

    public PictureCodeBeen getData() {
        return data;
    }

    public void setData(PictureCodeBeen data) {
        this.data = data;
    }
}
