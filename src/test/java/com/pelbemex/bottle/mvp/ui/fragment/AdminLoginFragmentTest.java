/*
 * Exercises the administrator sign-in screen of MainActivity against a MockWebServer: a known user
 * reaches the admin screen and can go back, a refused one sees the server's message, and an empty
 * password is rejected before any request. Each test opens the screen by a long press on the guide
 * image, types into the form through signIn, and answered waits for either a toast or the admin
 * screen before the assertions run. ButterKnife's debounce flag is static, so setUp reopens it
 * before every test.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelbemex.bottle.R;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdminLoginFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Bound to loopback on a free port; port 0 lets the system pick one.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Hawk.put("baseurl", server.url("/kky/").toString());
        // The sign-in request carries this device id; answered checks for it in the body.
        Hawk.put("deviceId", "D100");
        // a test that ends before its click's re-enable runs leaves ButterKnife's shared debounce shut
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the instance argument is null.
        enabled.set(null, true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // A long press on the guide image is how the sign-in form is reached; the tests need its
        // fields to exist.
        activity.findViewById(R.id.iv_guide).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy(); // its presenters leave the (static) EventBus
        server.shutdown();
    }

    private void signIn(String user, String password) {
        ((EditText) activity.findViewById(R.id.et_user_number)).setText(user);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        // the presenter subscribes on the main thread; idling also re-arms ButterKnife's click debounce
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Queues one answer, signs in as A01 with password secret, checks the form-encoded body
     * carries user, password and device id, then polls for the outcome.
     */
    private void answered(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        signIn("A01", "secret");
        String sent = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
        assertTrue(sent, sent.contains("userName=A01") && sent.contains("passWord=secret") && sent.contains("deviceId=D100"));
        // Polls at most 100 times at 20 ms, about 2 seconds, until a toast or the admin name view
        // exists; it never fails by itself, the test's own assertions do.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null
                && activity.findViewById(R.id.tv_admin_name) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void knownAdminReachesTheAdminScreen() throws Exception {
        answered("{\"errCode\":\"0\",\"data\":{\"userName\":\"Alice\",\"passWord\":\"secret\"}}");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof AdminFragment);
        assertEquals("Alice", ((TextView) activity.findViewById(R.id.tv_admin_name)).getText().toString());
        // Back from the admin screen returns to the choice screen, not to the sign-in form.
        activity.findViewById(R.id.tv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ChoseFragment);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        answered("{\"errCode\":\"1\",\"errMessage\":\"wrong password\"}");
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof AdminLoginFragment);
    }

    @Test
    public void emptyPasswordAsksForItAndSendsNothing() {
        signIn("A01", "");
        assertEquals("请输入用户编号和密码", ShadowToast.getTextOfLatestToast());
        // The empty-field check happens before any request, so the server sees nothing.
        assertEquals(0, server.getRequestCount());
    }
}
