package com.evritro.dmg.qxz.desc;

import com.evritro.dmg.base.IBaseView;
import com.evritro.dmg.entity.result.DescInfoResult;

/**
 * Callback for DescInfoPresent, on the main thread.
 */
public interface IDescInfoView extends IBaseView {

    void showDescInfo(DescInfoResult result);
}
