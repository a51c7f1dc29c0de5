/*
 * Launches StartActivity through the app's launcher intent against a MockWebServer and checks
 * where start-up leads: to MainActivity when the board is known, to a registration dialog when it
 * is refused, and to the same dialog after repeated server errors. setUp points Hawk's "baseurl"
 * at the server, so every request the activity makes reaches it, and the board id stored in Hawk
 * by the fake serial link is what the activity sends. Answers are enqueued in the order the
 * activity asks for them, and await pumps the main looper until the outcome shows.
 */
package com.pelbemex.bottle.mvp.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.pelbemex.bottle.R;
import com.pelbemex.bottle.app.AppLifecyclesImpl;
import com.pelbemex.bottle.app.BottleApplication;
import com.pelbemex.bottle.mvp.model.entity.CreateInfo;
import com.pelbemex.bottle.serialportpara.SerialPortUtils;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Number of command-1 requests to the board; the restart test expects one per start-up
     * attempt, so two after one restart.
     */
    private int boardIdRequests;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Every request URL is built from this base, so paths arrive under /kky/ on this server.
        Hawk.put("baseurl", server.url("/kky/").toString());
        // the controller board answers cmd 1 with its id, which SerialPortService stores
        AppLifecyclesImpl.serialPortUtils = new SerialPortUtils() {
            @Override
            public void sendData(int head, int cmd, int length, int data) {
                if (cmd == 1) {
                    boardIdRequests++;
                    Hawk.put("boardId", "0A0B0C0D");
                }
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Resolves the launcher intent first, so a manifest that stopped naming StartActivity as the
     * launcher fails here rather than later.
     */
    private StartActivity start() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
    }

    /**
     * Runs pending main-looper work, then re-checks the condition every 20 ms so background
     * network threads can finish; fails with "timed out" once 8 seconds have passed.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        for (shadowOf(Looper.getMainLooper()).idle(); !condition.getAsBoolean(); shadowOf(Looper.getMainLooper()).idle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void registeredBoardReachesTheMainScreen() throws Exception {
        // The first answer carries the device for the board id, the second the barrel list for
        // that device; MockWebServer hands them out in enqueue order.
        server.enqueue(new MockResponse().setBody("{\"errCode\":\"0\",\"data\":{\"deviceId\":\"D100\",\"deviceName\":\"k\"}}"));
        server.enqueue(new MockResponse().setBody("{\"errCode\":\"0\",\"data\":[{\"deviceInTypeName\":\"PET\",\"innerOrder\":1}]}"));
        StartActivity activity = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof BottleApplication);
        assertNotNull(activity.mBroad);

        // Finishing is the sign that start-up is done and MainActivity has been started.
        await(activity::isFinishing);
        assertEquals("boardId=0A0B0C0D", server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8());
        // The second call is keyed by the deviceId taken from the first answer.
        assertEquals("deviceId=D100", server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("D100", ((CreateInfo) Hawk.get("createInfo")).deviceId);
        assertEquals("D100", Hawk.get("deviceId"));
        assertEquals(1, ((java.util.List<?>) Hawk.get("innerBarrel")).size());
    }

    @Test
    public void unregisteredBoardShowsItsIdAndAsksAgainOnRestart() throws Exception {
        // Two refusals: one for the first start-up and one for the attempt after the restart
        // button.
        server.enqueue(new MockResponse().setBody("{\"errCode\":\"1\",\"errMessage\":\"device not registered\"}"));
        server.enqueue(new MockResponse().setBody("{\"errCode\":\"1\",\"errMessage\":\"device not registered\"}"));
        StartActivity activity = start();

        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the id the fake board stored, so it can be read off the screen for
        // registration.
        assertEquals("主板ID:0A0B0C0D", ((TextView) dialog.findViewById(R.id.code)).getText().toString());
        assertNotNull(((ImageView) dialog.findViewById(R.id.image)).getDrawable());
        dialog.findViewById(R.id.bt_restart).performClick();
        // A second request only arrives once the restart click has asked the board for its id
        // again.
        await(() -> server.getRequestCount() == 2);
        assertEquals(2, boardIdRequests);
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void serverFailureShowsTheDialog() throws Exception {
        // Four failures are queued; by the time the dialog appears the server has received exactly
        // four requests, so a failing call is tried again before the dialog shows.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        start();
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(4, server.getRequestCount());
    }
}
