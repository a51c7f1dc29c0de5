/*
 * Tests the phone-number keypad screen of MainActivity: digits are tapped one by one and
 * submitted, and the number is checked either locally or by the server's checkScanCode endpoint. A
 * known number stores the user id in Hawk and sends cmd 2 to the fake board; a refused one shows
 * the server's message and returns home; a short or empty number only shows a warning. Each tap is
 * followed by an idle because ButterKnife debounces clicks, and setUp reopens that static debounce
 * in case an earlier test left it shut.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.pelbemex.bottle.R;
import com.pelbemex.bottle.app.AppLifecyclesImpl;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.pelbemex.bottle.serialportpara.SerialPortUtils;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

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
public class PhoneFragmentTest {
    /**
     * Ordered by digit value, so index 0 is the zero key and index 9 the nine key.
     */
    private static final int[] DIGITS = {R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four,
            R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine};
    private final MockWebServer server = new MockWebServer();
    private final List<Integer> boardCmds = new ArrayList<>();
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Hawk.put("baseurl", server.url("/kky/").toString());
        Hawk.put("deviceId", "D100");
        AppLifecyclesImpl.serialPortUtils = new SerialPortUtils() {
            @Override
            public void sendData(int head, int cmd, int length, int data) {
                boardCmds.add(cmd);
            }
        };
        // a test that ends before its click's re-enable runs leaves ButterKnife's shared debounce shut
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Index 3 is the screen with the keypad these tests press.
        activity.setFragment(3);
        idle();
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy(); // its presenters leave the (static) EventBus
        server.shutdown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the number on the keypad (idling after each tap, as ButterKnife debounces clicks) and submits. */
    private void submit(String number) {
        for (char c : number.toCharArray()) {
            // '8' - '0' is 8, the eight key; a character other than 0-9 would index outside the
            // array.
            tap(DIGITS[c - '0']);
        }
        tap(R.id.tv_sub);
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private RecordedRequest answered(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        // Eleven digits; the ten-digit test shows a shorter number is refused locally.
        submit("13800138000");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Up to 100 turns of 20 ms, stopping at a toast (refusal) or a board command (acceptance).
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null && boardCmds.isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        return request;
    }

    @Test
    public void knownNumberOpensTheDoor() throws Exception {
        RecordedRequest request = answered("{\"errCode\":\"0\",\"data\":{\"userId\":\"U7\",\"customerName\":\"Bob\"}}");
        assertEquals("/kky/authentication/checkScanCode", request.getPath());
        String body = request.getBody().readUtf8();
        // The typed number is sent as cardNumber in a form-encoded body.
        assertTrue(body, body.contains("cardNumber=13800138000") && body.contains("deviceId=D100"));
        // Only cmd 2 is sent on acceptance.
        assertEquals(Arrays.asList(2), boardCmds);
        assertEquals("U7", Hawk.get("userId"));
    }

    @Test
    public void refusedNumberGoesHomeWithTheServersMessage() throws Exception {
        answered("{\"errCode\":\"1\",\"errMessage\":\"unknown user\"}");
        assertEquals("unknown user", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ChoseFragment);
        assertTrue(boardCmds.isEmpty());
    }

    @Test
    public void tenDigitsWarnAndSendNothing() throws Exception {
        // Ten digits are one short: a warning toast and no request.
        submit("1380013800");
        assertEquals("⚠ 请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        tap(R.id.tv_clear);
        // After clearing, submitting an empty field gives a different warning.
        tap(R.id.tv_sub);
        assertEquals("⚠ 请输入手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }
}
