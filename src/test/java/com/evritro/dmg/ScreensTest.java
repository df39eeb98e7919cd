/*
 * Smoke test that opens three screens, each after a canned server reply, and checks that the views
 * they bind exist and are filled from that reply. The login screen asks for config. The bind
 * screen fetches a picture code and tags the picture view with it. The apprentice-info screen
 * sends the static token and shows the total count from its reply.
 */
package com.evritro.dmg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.evritro.dmg.entity.request.BaseRequest;
import com.evritro.dmg.login.BindPhoneActivity;
import com.evritro.dmg.login.LoginActivity;
import com.evritro.dmg.qxz.desc.DescInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends AppTest {

    @Test
    public void firstCommitScreensOpenWithTheirViewsBound() throws Exception {
        reply("other/config", 200, "", "{\"enable.login.qq\":\"false\"}");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertNotNull(login.findViewById(R.id.lay_login_weichat));
        assertNotNull(requestTo("other/config"));

        reply("other/pictureCode", 200, "", "{\"image\":\"\",\"vtime\":\"1\",\"vsign\":\"s\"}");
        BindPhoneActivity bind = Robolectric.setupActivity(BindPhoneActivity.class);
        assertEquals("设定手机号和密码", ((TextView) bind.findViewById(R.id.tv_activity_title)).getText().toString());
        assertNotNull(bind.findViewById(R.id.iv_picture_code).getTag());

        // Set before the screen opens, because its request body must carry exactly token=t1.
        BaseRequest.token = "t1";
        reply("qxz/descInfo", 200, "", "{\"totalDesc\":3,\"validDesc\":2,\"items\":[{\"nick\":\"a\",\"time\":\"2026-01-01\",\"valid\":true}]}");
        DescInfoActivity desc = Robolectric.setupActivity(DescInfoActivity.class);
        assertEquals("3", ((TextView) desc.findViewById(R.id.tv_total_desc_count)).getText().toString());
        assertEquals("token=t1", requestTo("qxz/descInfo"));
    }
}
