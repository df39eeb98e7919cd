package com.evritro.dmg.qxz.me;

import com.evritro.dmg.base.IBaseView;
import com.evritro.dmg.entity.result.FloatIconResult;
import com.evritro.dmg.entity.result.MainNotificationResult;
import com.evritro.dmg.entity.result.QxzUserResult;
import com.evritro.dmg.entity.result.ShareWeiChatResult;

/**
 * Callbacks for MePresent, on the main thread.
 */
public interface IMeView extends IBaseView {

    void getUserInfo(QxzUserResult result);

    void showNotificationView(MainNotificationResult result);

    /**
     * The config has loaded into Constant; the argument is its "show.float.icon" value.
     */
    void showFloatIcon(String showFloatIcon);

    void showFloatIconInfoResult(FloatIconResult result);

    void showWeiChatInfo(ShareWeiChatResult result);
}
