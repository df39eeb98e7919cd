package com.evritro.dmg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evritro.dmg.base.Constant;
import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.sp.RequestSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a phone would, against a running server, and prints what the screen shows.
 * Not part of the tests: run it as the README says. Settings: server (its address), activity
 * (default MainActivity), token (saved as after an earlier login), tab (0 apprentices, 1 me),
 * wait (seconds for the replies), png (a file to draw the screen into; needs
 * -Drobolectric.graphicsMode=NATIVE, which runs on x86 Linux).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Constant.Base_Url = System.getProperty("server", Constant.Base_Url);
        if (System.getProperty("token") != null) {
            RequestSp.setToken(System.getProperty("token"));
            // as on a phone where the app started at MainActivity, which reads it back
            BaseRequest.token = System.getProperty("token");
        }
        Class<? extends Activity> screen = Class.forName(System.getProperty("activity", MainActivity.class.getName()))
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        if (System.getProperty("tab") != null) {
            ((MainActivity) activity).showTab(Integer.parseInt(System.getProperty("tab")));
        }
        for (int i = 0; i < 10 * Integer.parseInt(System.getProperty("wait", "3")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + screen.getSimpleName() + " ==");
        print(activity.getWindow().getDecorView());
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("== it started: " + next + " ==");
        }
        if (System.getProperty("png") != null) {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(System.getProperty("png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
