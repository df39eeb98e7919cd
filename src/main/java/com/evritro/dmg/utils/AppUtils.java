package com.evritro.dmg.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.evritro.dmg.base.Constant;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AppUtils {
    private static final String CHANNEL_PREFIX = "META-INF/channel_";

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The channel is written into the APK as an empty file META-INF/channel_NAME; "" when there is
     * none.
     */
    public static String readChannelFromApkMetaInfo(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null) {
            return "";
        }
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(CHANNEL_PREFIX)) {
                    return name.substring(CHANNEL_PREFIX.length());
                }
            }
        } catch (IOException e) {
            // not a readable APK: no channel
        }
        return "";
    }

    /**
     * Opens QQ's join-group page for the group with this Android key.
     */
    public static boolean joinQQGroup(Context context, String key) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        return open(context, intent, "未安装手Q或安装的版本不支持");
    }

    /**
     * A page of the larger program that this app does not hold: opened in the browser at the
     * server's address.
     */
    public static boolean openWebPage(Context context, String path) {
        return openLink(context, Constant.Base_Url + path);
    }

    public static boolean openLink(Context context, String url) {
        return open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "没有可以打开链接的应用");
    }

    private static boolean open(Context context, Intent intent, String whenNone) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, whenNone, Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
