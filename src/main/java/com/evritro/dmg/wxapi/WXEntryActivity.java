/*
 * Receives WeChat's callbacks. onCreate builds an IWXAPI for the app id and hands it the launching
 * intent, and the SDK then calls onReq or onResp on this activity. onNewIntent sends a reused
 * instance's new intent down the same path. onResp posts an auth code on EventBus and closes the
 * screen.
 */
package com.evritro.dmg.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evritro.dmg.base.Constant;
import com.evritro.dmg.entity.event.WXLoginEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers here. The answer to the login's auth request becomes a WXLoginEvent with its
 * code, which LoginActivity sends to the server.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WEICHAT_APPID, false);
        api.handleIntent(getIntent(), this);
        // Finishes right after handling, so the activity shows nothing of its own.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent rather than the one that started the
        // activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only auth responses become events; any other answer type just closes the activity.
        if (resp instanceof SendAuth.Resp) {
            WXLoginEvent event = new WXLoginEvent();
            // The response's code is copied as is, and the event is posted whatever its value.
            event.setCode(((SendAuth.Resp) resp).code);
            EventBus.getDefault().post(event);
        }
        finish();
    }
}
