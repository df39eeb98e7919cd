/*
 * Callbacks through which BindPhonePresent hands each parsed server reply to the bind-phone
 * screen.
 */
package com.evritro.dmg.login;

import com.evritro.dmg.base.IBaseView;
import com.evritro.dmg.entity.result.BaseResult;
import com.evritro.dmg.entity.result.LoginResult;
import com.evritro.dmg.entity.result.PictureCodeResult;

public interface IBindPhoneView extends IBaseView {

    /**
     * 发送短信的结果
     * @param result
     */
    void showSmsIdentifyResult(BaseResult result);

    /**
     * Receives the PictureCodeResult parsed from the getPictureCode reply.
     */
    void showPictureCodeResult(PictureCodeResult result);

    /**
     * 绑定的结果
     * @param result
     */
    void showBindResult(BaseResult result);

    /**
     * V2绑定的结果
     * @param result
     */
    void showBindV2Result(LoginResult result);
}
