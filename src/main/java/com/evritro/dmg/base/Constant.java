package com.evritro.dmg.base;

import android.os.Environment;

import com.evritro.dmg.entity.been.BlackAppBeen;
import com.evritro.dmg.entity.been.ServiceQQBeen;

import java.io.File;
import java.util.List;

/**
 * App-wide settings. Base_Url is where the server is; the rest is filled from the server's config
 * by MePresent.getConfig and stays null until then.
 */
public class Constant {
    /**
     * The server; this machine unless a run points it elsewhere.
     */
    public static String Base_Url = "http://127.0.0.1:8080/";

    public static String APP_ROOT_DIR = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "dmg" + File.separator;

    public static String WECHAT_OFFICIAL_ACCOUNT;
    public static String WECHAT_OFFICIAL_ACCOUNT_IMAGE;
    public static String WEICHAT_APPID;
    public static ServiceQQBeen SERVICE_QQ;
    public static String WITHDRAW_INPUT_TIP;
    public static String WITHDRAW_REMARK_TEXT;
    public static String WITHDRAW_REMARK_MORE;
    public static String WITHDRAW_AMOUNT_LIST;
    public static String EARN_SHARE_FROM_DESC;
    public static String EARN_SHARE_FROM_SUBDESC;
    public static String EARN_SHARE_TOTAL;
    public static String SHARE_FOR_USER_PRICE_TEXT;
    public static String SHARE_FOR_USER_RATIO_TEXT;
    public static String DESC_INTRO;
    public static String ENABLE_ALIPAY;
    public static String SHARE_BUTTON_TEXT;
    public static String SHARE_TIP_LINE1;
    public static String SHARE_TIP_LINE2;
    public static String IS_SHOW_LOGIN_QQ;
    public static String CHANGE_LOGIN_APP_TIP;
    public static List<BlackAppBeen> BLACK_APP_LIST;
    public static String IMAGE_VALID_CODE_ENABLE;
}
