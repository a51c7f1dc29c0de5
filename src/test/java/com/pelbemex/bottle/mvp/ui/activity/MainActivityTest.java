/*
 * Runs MainActivity against a local MockWebServer as backend and a recording serial port, and
 * checks how scans, board events, restarts and crash logs play out. setUp points Hawk's baseurl at
 * the server and sets device id D100. start waits until the scanner field is set, scan types a
 * code as key events, and board posts an EventBusCarrier the way board messages arrive. Requests
 * are checked by path and form body, door commands by the recorded frames, and screens by the
 * fragment in fl_content.
 */
package com.pelbemex.bottle.mvp.ui.activity;

import android.os.Environment;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.orhanobut.hawk.Hawk;
import com.pelbemex.bottle.R;
import com.pelbemex.bottle.app.AppLifecyclesImpl;
import com.pelbemex.bottle.app.utils.EventBusCarrier;
import com.pelbemex.bottle.mvp.model.entity.CreateInfo;
import com.pelbemex.bottle.mvp.model.entity.StateData;
import com.pelbemex.bottle.mvp.ui.fragment.AdminLoginFragment;
import com.pelbemex.bottle.mvp.ui.fragment.ChoseFragment;
import com.pelbemex.bottle.mvp.ui.fragment.InDeliveryFragment;
import com.pelbemex.bottle.serialportpara.SerialPortUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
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

import static com.pelbemex.bottle.mvp.ui.activity.StartActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Door commands as head,cmd,length,data strings, in a synchronized list since the sender may
     * run on any thread.
     */
    private final List<String> frames = Collections.synchronizedList(new ArrayList<>());
    /**
     * Parallel to frames: whether each send ran on the main looper's thread.
     */
    private final List<Boolean> sentOnMainThread = Collections.synchronizedList(new ArrayList<>());
    /**
     * Captured at construction and restored in tearDown, since one test replaces the process-wide
     * default.
     */
    private final ProxySelector systemProxy = ProxySelector.getDefault();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // All backend paths hang off /kky/ on the local server.
        Hawk.put("baseurl", server.url("/kky/").toString());
        CreateInfo createInfo = new CreateInfo();
        createInfo.deviceId = "D100";
        Hawk.put("createInfo", createInfo);
        Hawk.put("deviceId", "D100");
        AppLifecyclesImpl.serialPortUtils = new SerialPortUtils() {
            @Override
            public void sendData(int head, int cmd, int length, int data) {
                frames.add(head + "," + cmd + "," + length + "," + data);
                sentOnMainThread.add(Looper.myLooper() == Looper.getMainLooper());
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        // Every test must call start, since controller is only set there.
        controller.pause().stop().destroy();
        ProxySelector.setDefault(systemProxy);
        server.shutdown();
    }

    private void start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // the scanner is handed to the screen from MainPresenter's start-up thread
        await(() -> {
            try {
                // Read by reflection from the private field; the screen is not ready for scans
                // until it holds a scanner.
                java.lang.reflect.Field field = MainActivity.class.getDeclaredField("mScanGun");
                field.setAccessible(true);
                return field.get(activity) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    private void scan(String code) {
        // The virtual keyboard map turns each character into key events, as a keyboard-style
        // scanner sends them; Enter ends the code.
        for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(code.toCharArray())) {
            activity.dispatchKeyEvent(event);
        }
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Posts on the default EventBus the type and object that board messages carry; for example,
     * type "2" with "1" gives the full-bin toast below.
     */
    private void board(String type, Object object) throws InterruptedException {
        EventBusCarrier carrier = new EventBusCarrier();
        carrier.setEventType(type);
        carrier.setObject(object);
        EventBus.getDefault().post(carrier);
        await(() -> true);
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void scannedCardOpensTheDoorAndTheBoardsReplyStartsTheDelivery() throws Exception {
        // errCode 0 marks success; userId and customerName end up in Hawk under userId and
        // createImage.
        server.enqueue(new MockResponse().setBody("{\"errCode\":\"0\",\"data\":{\"userId\":\"U1\",\"customerName\":\"Alice\"}}"));
        start();
        assertTrue(shown() instanceof ChoseFragment);
        scan("6901234567890");
        await(() -> server.getRequestCount() == 1);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/kky/authentication/checkScanCode", request.getPath());
        assertTrue(request.getBody().readUtf8().contains("cardNumber=6901234567890"));
        // Success sends one door frame, 10,2,8,1.
        await(() -> frames.contains("10,2,8,1"));
        assertEquals("[true]", sentOnMainThread.toString()); // the server's answer is handled on the main thread
        assertEquals("U1", Hawk.get("userId"));
        assertEquals("Alice", Hawk.get("createImage"));

        // The board answering "0" to type "2" switches to the delivery screen.
        board("2", "0");
        assertTrue(shown() instanceof InDeliveryFragment);
    }

    @Test
    public void fullBinRejectedCodeAndScansOffTheScanScreens() throws Exception {
        // A non-zero errCode makes the screen toast errMessage and send no frame.
        server.enqueue(new MockResponse().setBody("{\"errCode\":\"1\",\"errMessage\":\"unknown card\"}"));
        start();
        scan("NOPE");
        await(() -> "unknown card".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(frames.isEmpty());

        board("2", "1");
        assertEquals("设备内筒已满，无法投递！", ShadowToast.getTextOfLatestToast());
        assertTrue(shown() instanceof ChoseFragment);

        // Screen 3 ignores scans: after half a second the count is still the 1 request from NOPE.
        activity.setFragment(3);
        await(() -> true);
        scan("6901234567890");
        await(() -> true);
        Thread.sleep(500);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void restartWithoutAVideoPlaysNone() throws Exception {
        start();
        // Restarting without a stored video must leave the VideoView with no path.
        controller.pause().stop().restart().resume();
        assertNull(shadowOf((VideoView) activity.findViewById(R.id.video_view)).getVideoPath());
    }

    @Test
    public void boardStatusAndInspectionDoorAndAdminLongPress() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"errCode\":\"0\"}"));
        start();
        StateData state = new StateData();
        state.weiDu = "25";
        state.manTong = "1";
        // Type "5" carries board state, uploaded as a form with manTong as bucketful, weiDu as
        // temperature, plus Hawk's deviceId.
        board("5", state);
        await(() -> server.getRequestCount() == 1);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/kky/bottle/bottleShake", request.getPath());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("bucketful=1") && body.contains("temperature=25") && body.contains("deviceId=D100"));

        // Type "4" needs no object and only shows a toast.
        board("4", null);
        assertEquals("巡检开门", ShadowToast.getTextOfLatestToast());

        // A long press on the guide image leads to the admin login screen.
        activity.findViewById(R.id.iv_guide).performLongClick();
        await(() -> shown() instanceof AdminLoginFragment);
    }

    @Test
    public void lastCrashLogIsUploadedAndTheFolderEmptied() throws Exception {
        // A log in the crash folder on external storage is sent once the activity starts.
        File crash = new File(Environment.getExternalStorageDirectory(), "crash");
        crash.mkdirs();
        try (FileWriter out = new FileWriter(new File(crash, "crash.log"))) {
            out.write("java.lang.IllegalStateException");
        }
        // The boardId prefixes the uploaded file name, giving 0A0B0C0Dcrash.log.
        Hawk.put("boardId", "0A0B0C0D");
        // the crash URL is a fixed host name: Java's proxy setting points it at this machine
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.getPort())));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        server.enqueue(new MockResponse().setBody("{\"errCode\":\"0\"}"));
        start();
        await(() -> server.getRequestCount() == 1);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST http://bottle-server.example/kky/device/saveAndroidLog HTTP/1.1", request.getRequestLine());
        String body = request.getBody().readUtf8();
        assertTrue(body, body.contains("filename=\"0A0B0C0Dcrash.log\"") && body.contains("java.lang.IllegalStateException"));
        // After a successful upload the folder is emptied.
        await(() -> crash.list().length == 0);
    }
}
