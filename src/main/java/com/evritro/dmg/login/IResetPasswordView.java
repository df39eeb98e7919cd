/*
 * Reset-password screen contract: IBaseView plus one callback that receives the server's reset
 * reply.
 */
package com.evritro.dmg.login;

import com.evritro.dmg.base.IBaseView;
import com.evritro.dmg.entity.result.BaseResult;

public interface IResetPasswordView extends IBaseView {

    /**
     * 重置密码的结果
     */
    void showResetPasswordResult(BaseResult result);
}
