/*
 * Checks the face screen of MainActivity end to end: preview frames from Robolectric's camera
 * shadow are turned into a JPEG, sent Base64-encoded to the faceVerification endpoint of a
 * MockWebServer, and the answer decides what happens. On acceptance the photo and a feature file
 * are saved under the user's id and name, the user id goes into Hawk and cmd 2 is sent to the fake
 * board; on refusal the server's message is shown, the camera is released and the screen returns
 * home. Each test builds its own activity in frameAnswered, which tearDown then destroys.
 */
package com.pelbemex.bottle.mvp.ui.fragment;

import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;

import com.orhanobut.hawk.Hawk;
import com.pelbemex.bottle.R;
import com.pelbemex.bottle.app.AppLifecyclesImpl;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.pelbemex.bottle.serialportpara.SerialPortUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FaceFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<Integer> boardCmds = new ArrayList<>();
    /**
     * Created in frameAnswered, so each test must call it before tearDown destroys it.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Camera camera;
    /**
     * URL-decoded Base64 image taken from the request body, compared with the saved JPEG.
     */
    private String image;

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
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy(); // its presenters leave the (static) EventBus
        server.shutdown();
    }

    /** Face screen from home, a grey NV21 frame at the camera's 640x480 preview size (twice: one is sent), the answer. */
    private void frameAnswered(String answer) throws Exception {
        server.enqueue(new MockResponse().setBody(answer));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Opens the face screen from home.
        activity.findViewById(R.id.tv_face).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's own camera, so the shadow can feed it frames.
        camera = ((FaceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content)).camera;
        // NV21 size for 640x480: 307200 luma bytes plus half as many again for chroma, 460800 in
        // all.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // 0x80 in every byte gives a flat grey image.
        Arrays.fill(frame, (byte) 0x80);
        shadowOf(camera).invokePreviewCallback(frame);
        // A second frame arrives while the first is being handled; the accepted test checks that
        // only one request results.
        shadowOf(camera).invokePreviewCallback(frame);
        shadowOf(Looper.getMainLooper()).idle();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/kky/authentication/faceVerification", request.getPath());
        String body = request.getBody().readUtf8();
        // Captures the value after the last "image=" up to the next "&" and URL-decodes it back to
        // Base64.
        image = URLDecoder.decode(body.replaceAll(".*image=([^&]*).*", "$1"), "UTF-8");
        assertTrue(body, body.contains("deviceId=D100"));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Idles the main looper, fails after 5 seconds, and sleeps 20 ms between checks.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    @Test
    public void acceptedFaceFilesThePhotoUnderTheUserAndOpensTheDoor() throws Exception {
        frameAnswered("{\"errCode\":\"0\",\"data\":{\"userId\":\"U1\",\"customerName\":\"Alice\"}}");
        // A board command only follows an accepted answer, so its arrival means the flow is done.
        await(() -> !boardCmds.isEmpty());
        File register = new File(Environment.getExternalStorageDirectory(), "register");
        // The photo file is named after the user id and name from the answer.
        byte[] jpeg = Files.readAllBytes(new File(register, "imgs/U1--Alice.jpg").toPath());
        assertTrue(jpeg.length > 0);
        // The saved file holds exactly the bytes that were uploaded.
        assertArrayEquals(jpeg, Base64.decode(image, Base64.NO_WRAP));
        // The feature file must be 64 bytes long.
        assertEquals(64, new File(register, "features/U1--Alice").length());
        assertEquals(Arrays.asList(2), boardCmds);
        assertEquals("U1", Hawk.get("userId"));
        // The second frame sent no request of its own.
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void refusedFaceGoesHomeWithTheServersMessage() throws Exception {
        frameAnswered("{\"errCode\":\"1\",\"errMessage\":\"face not recognised\"}");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("face not recognised", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ChoseFragment);
        // Leaving the screen releases the camera.
        assertTrue(shadowOf(camera).isReleased());
        assertTrue(boardCmds.isEmpty());
    }
}
