/*
 * Drives MyMqttService against a real MQTT broker and checks that a command on the device's topic
 * stores the user and sends the door frame through a recording serial port. Hawk supplies the
 * broker URL and a device id of 77, and the binder of Paho's MqttService is what Robolectric hands
 * out on bind. The activity is started, then MyMqttService is created and bound by hand. A second
 * client publishes on 77/cmd. The private callback is also called directly, to check that two
 * back-to-back messages reach main-thread subscribers with their own type and payload.
 */
package com.pelbemex.bottle.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.orhanobut.hawk.Hawk;
import com.pelbemex.bottle.app.AppLifecyclesImpl;
import com.pelbemex.bottle.app.utils.EventBusCarrier;
import com.pelbemex.bottle.mvp.model.entity.CreateInfo;
import com.pelbemex.bottle.mvp.ui.activity.MainActivity;
import com.pelbemex.bottle.serialportpara.SerialPortUtils;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** J10 against the mosquitto broker on 127.0.0.1:1883 (.ci/run starts it). */
@RunWith(RobolectricTestRunner.class)
public class MqttCommandTest {
    /**
     * Payloads as delivered on the posting thread (EventBus's default thread mode), so they appear
     * without idling the main looper.
     */
    private final List<Object> posted = new CopyOnWriteArrayList<>();
    /**
     * Filled only when the main looper runs, as type=payload, so the test can tell whether each
     * type stays paired with its payload.
     */
    private final List<String> postedToMain = new CopyOnWriteArrayList<>();
    private ActivityController<MainActivity> controller;

    @Subscribe
    public void onEvent(EventBusCarrier carrier) {
        posted.add(carrier.getObject());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusCarrier carrier) {
        postedToMain.add(carrier.getEventType() + "=" + carrier.getObject());
    }

    @Test
    public void c51CommandStoresUserAndOpensDoor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> frames = new CopyOnWriteArrayList<>();
        // Replaces the static serial port so door commands become strings like 10,2,8,1 instead of
        // writes to hardware.
        AppLifecyclesImpl.serialPortUtils = new SerialPortUtils() {
            @Override
            public void sendData(int head, int cmd, int length, int data) {
                frames.add(head + "," + cmd + "," + length + "," + data);
            }
        };
        CreateInfo info = new CreateInfo();
        info.deviceId = "77";
        Hawk.put("mqtturl", "tcp://127.0.0.1:1883");
        Hawk.put("createInfo", info);
        // Robolectric does not run real bindings; this makes bindService to Paho's MqttService
        // return the binder of a service created here.
        MqttService paho = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                paho.onBind(new Intent(app, MqttService.class)));

        // Registered before the activity starts, so no carrier posted during start-up is missed.
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // MainPresenter binds MyMqttService from a thread; Robolectric only records the binding.
        waitFor(() -> !shadowOf(app).getBoundServiceConnections().isEmpty());
        // Since the binding is only recorded, the test creates and binds the service itself, then
        // waits for mqtto to read "1" before publishing.
        MyMqttService svc = Robolectric.buildService(MyMqttService.class).create().get();
        svc.onBind(new Intent(app, MyMqttService.class));
        waitFor(() -> "1".equals(MyMqttService.mqtto));
        // A second start, a second later so that its client id differs, replaces the client.
        Thread.sleep(1000);
        svc.onStartCommand(new Intent(app, MyMqttService.class), 0, 2);
        waitFor(() -> "1".equals(MyMqttService.mqtto));

        // An independent client with a nanoTime-based id, so it cannot clash with the service's
        // own client on the broker.
        MqttClient client = new MqttClient("tcp://127.0.0.1:1883", "test" + System.nanoTime(), new MemoryPersistence());
        client.connect();
        List<String> seen = new CopyOnWriteArrayList<>();
        client.subscribe("77/cmd", (topic, m) -> seen.add(new String(m.getPayload())));
        svc.publish("hello");
        // The echo proves the service's subscription.
        waitFor(() -> seen.contains("hello") && posted.contains("hello"));
        shadowOf(Looper.getMainLooper()).idle();
        // Two commands in one payload, split by ';'. The expected results are userId U7 in Hawk
        // and exactly one frame, 10,2,8,1.
        client.publish("77/cmd", new MqttMessage("C51:1;C55:U7".getBytes()));
        waitFor(() -> !frames.isEmpty());
        // Two messages posted before the main thread takes either keep their own type and payload.
        java.lang.reflect.Field callback = MyMqttService.class.getDeclaredField("mqttCallback");
        callback.setAccessible(true);
        ((MqttCallback) callback.get(svc)).messageArrived("77/cmd", new MqttMessage("C600:a".getBytes()));
        ((MqttCallback) callback.get(svc)).messageArrived("77/cmd", new MqttMessage("C700:b".getBytes()));
        // Waits up to about 5 s for both payloads on the posting thread without asserting; the
        // asserts at the end do that.
        for (int i = 0; i < 500 && !(posted.contains("C600:a") && posted.contains("C700:b")); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(100); // each post queues its main-thread delivery just after
        shadowOf(Looper.getMainLooper()).idle();
        client.disconnect();
        assertEquals("U7", Hawk.get("userId"));
        assertEquals("[10,2,8,1]", frames.toString());
        assertTrue(postedToMain.toString(), postedToMain.contains("C600=C600:a") && postedToMain.contains("C700=C700:b"));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.destroy(); // MainPresenter leaves the (static) EventBus
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 s, idling the main looper on each pass so
     * main-thread work and deliveries run. It fails if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
