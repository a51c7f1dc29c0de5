/*
 * Drives MainActivity's delivery and score screens by posting board events on the default EventBus
 * and records each command sent back to the board. setUp stores the device, user and one barrel in
 * Hawk and posts event 2, so every test starts on the delivery screen. Event 3 carries the bottle
 * count and event 7 ends the delivery; endWith then answers the score request from a MockWebServer
 * and waits for the score or the return home. The countdown test advances Robolectric's clock to
 * show the timeout restarting on each count.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.pelbemex.bottle.R;
import com.pelbemex.bottle.app.AppLifecyclesImpl;
import com.pelbemex.bottle.app.utils.EventBusCarrier;
import com.pelbemex.bottle.mvp.model.entity.InnerBarrel;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.pelbemex.bottle.serialportpara.SerialPortUtils;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeliveryAndScoreTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Command numbers passed to sendData, in call order; cmd 7 is the end request the tests look
     * for.
     */
    private final List<Integer> boardCmds = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Hawk.put("baseurl", server.url("/kky/").toString());
        Hawk.put("deviceId", "D100");
        Hawk.put("userId", "U7");
        InnerBarrel barrel = new InnerBarrel();
        barrel.deviceInTypeName = "PET";
        barrel.innerOrder = 1;
        // The delivery body names this barrel, so its name and order appear there as "PET" and
        // "1".
        Hawk.put("innerBarrel", Collections.singletonList(barrel));
        AppLifecyclesImpl.serialPortUtils = new SerialPortUtils() {
            @Override
            public void sendData(int head, int cmd, int length, int data) {
                boardCmds.add(cmd);
            }
        };
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        board("2", "0"); // the door opened: the delivery screen
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy(); // its presenters leave the (static) EventBus
        server.shutdown();
    }

    /**
     * Runs what is queued on the main looper so screen changes caused by an event take effect.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Posts one board event with its type and payload as strings, then idles so any fragment
     * change it triggers is done before the caller looks at the screen.
     */
    private void board(String type, String object) {
        EventBusCarrier carrier = new EventBusCarrier();
        carrier.setEventType(type);
        carrier.setObject(object);
        EventBus.getDefault().post(carrier);
        idle();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    private String text(int id) {
        // Reads from the current screen's view, so it throws if that screen lacks the view.
        return ((TextView) screen().getView().findViewById(id)).getText().toString();
    }

    /** The board ends the delivery; returns the score request once the server's answer is shown. */
    private RecordedRequest endWith(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        // Event 7 with payload "1" is the board reporting the delivery over, which sends the score
        // request.
        board("7", "1");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // Up to 100 turns of 20 ms; stops once the score text is filled in or the score screen is
        // gone, as on a refusal.
        for (int i = 0; i < 100 && screen() instanceof ScoreFragment && text(R.id.tv_score).isEmpty(); i++) {
            Thread.sleep(20);
            idle();
        }
        return request;
    }

    @Test
    public void countsShowAndEndButtonSendsCmd7() {
        assertTrue(screen() instanceof InDeliveryFragment);
        board("3", "4");
        board("3", "5");
        // Each count replaces the last: 4 then 5 shows 5, not 9.
        assertEquals("个数：5", text(R.id.tv_num));
        screen().getView().findViewById(R.id.ib_end).performClick();
        // The end button sends exactly one command, 7, and nothing else.
        assertEquals(Collections.singletonList(7), boardCmds);
    }

    @Test
    public void boardsEndShowsTheServersScoreThenGoesHome() throws Exception {
        board("3", "5");
        RecordedRequest request = endWith("{\"errCode\":\"0\",\"data\":{\"countScope\":\"10\",\"countMoney\":\"0.5\","
                + "\"deliverInnerOrderVOS\":[{\"innerTypeName\":\"PET\",\"rewardScore\":\"10\",\"rewardMoney\":\"0.5\"}]}}");
        assertEquals("/kky/device/deliver", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("\"deviceId\":\"D100\"") && body.contains("\"userId\":\"U7\"")
                && body.contains("\"innerName\":\"PET\",\"innerOrder\":\"1\",\"weight\":\"5\""));
        assertEquals("积分：10", text(R.id.tv_score));
        assertEquals("金额：0.5元", text(R.id.tv_money));
        assertTrue(text(R.id.tv_detail).contains("10积分 0.5元"));
        // Eleven seconds of clock are enough for the score screen's countdown to send it home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(screen() instanceof ChoseFragment);
    }

    @Test
    public void countRestartsTheCountdownAndTimeoutSendsCmd7() {
        // Ten seconds pass without a timeout; the count then restarts the wait, so after another
        // ten (twenty in all) nothing is sent, and after six more, sixteen since the count, cmd 7
        // goes out: the timeout lies between 10 and 16 seconds from the last count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        board("3", "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(boardCmds.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(Collections.singletonList(7), boardCmds);
    }

    @Test
    public void refusedScoreGoesHomeWithTheServersMessage() throws Exception {
        endWith("{\"errCode\":\"1\",\"errMessage\":\"unknown user\"}");
        // The refusal may need more looper turns before the choice screen shows, so poll again.
        for (int i = 0; i < 100 && !(screen() instanceof ChoseFragment); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals("unknown user", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof ChoseFragment);
    }
}
