/*
 * Login screen contract: IBaseView plus one callback that receives the parsed login reply.
 */
package com.evritro.dmg.login;

import com.evritro.dmg.base.IBaseView;
import com.evritro.dmg.entity.result.LoginResult;

public interface ILoginView extends IBaseView {

    /**
     * 登录的结果
     * @param result
     */
    void showLoginResult(LoginResult result);

}
