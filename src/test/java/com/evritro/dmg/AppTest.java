package com.evritro.dmg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.evritro.dmg.base.Constant;
import com.evritro.dmg.entity.event.LoginEvent;
import com.evritro.dmg.entity.request.BaseRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import rx.Scheduler;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Runs the app against a MockWebServer that answers each path with the reply set for it, with the
 * presenters' schedulers made immediate so a reply has reached its view when a call returns.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MockWebServer server;
    protected final Map<String, String> replies = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        for (Field field : Constant.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && !field.getName().equals("APP_ROOT_DIR")) {
                field.set(null, null);
            }
        }
        BaseRequest.token = null;
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);

        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String body = replies.get(request.getPath());
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        Constant.Base_Url = server.url("/").toString();

        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return Schedulers.immediate();
            }
        });
    }

    @After
    public void stopServer() throws Exception {
        RxJavaHooks.reset();
        RxAndroidPlugins.getInstance().reset();
        server.shutdown();
    }

    /**
     * Taps a view as a user does; the looper runs after, so the next tap is not swallowed.
     */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every LoginEvent posted while it is registered.
     */
    public static class LoginEvents {
        public final List<LoginEvent> events = new ArrayList<>();

        public LoginEvents() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onLogin(LoginEvent event) {
            events.add(event);
        }
    }

    protected void reply(String path, int code, String msg, String data) {
        replies.put("/" + path, "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":" + data + "}");
    }

    /**
     * Fails unless each key=value pair is in the form body.
     */
    protected static void assertSent(String body, String... pairs) {
        List<String> sent = Arrays.asList(String.valueOf(body).split("&"));
        for (String pair : pairs) {
            assertTrue(body + " lacks " + pair, sent.contains(pair));
        }
    }

    /**
     * The form body of the next request to path, or null when none came.
     */
    protected String requestTo(String path) throws InterruptedException {
        RecordedRequest request;
        while ((request = server.takeRequest(100, TimeUnit.MILLISECONDS)) != null) {
            if (request.getPath().equals("/" + path)) {
                return request.getBody().readUtf8();
            }
        }
        return null;
    }
}
