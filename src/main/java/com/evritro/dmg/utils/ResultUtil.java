package com.evritro.dmg.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.evritro.dmg.entity.result.BaseResult;
import com.evritro.dmg.login.LoginActivity;

/**
 * Reads a reply's code: 200 passes; 401 (no or unknown token) opens the login screen; any other
 * code shows the reply's message.
 */
public class ResultUtil {

    public static boolean checkCode(Context context, BaseResult result) {
        if (result == null) {
            return false;
        }
        if (result.getCode() == 200) {
            return true;
        }
        if (result.getCode() == 401) {
            LoginActivity.start(context);
        } else if (!TextUtils.isEmpty(result.getMsg())) {
            Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
}
