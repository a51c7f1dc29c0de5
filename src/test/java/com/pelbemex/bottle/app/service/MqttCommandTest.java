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
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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
    private final List<Object> posted = new CopyOnWriteArrayList<>();
    private ActivityController<MainActivity> controller;

    @Subscribe
    public void onEvent(EventBusCarrier carrier) {
        posted.add(carrier.getObject());
    }

    @Test
    public void c51CommandStoresUserAndOpensDoor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> frames = new CopyOnWriteArrayList<>();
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
        MqttService paho = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                paho.onBind(new Intent(app, MqttService.class)));

        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // MainPresenter binds MyMqttService from a thread; Robolectric only records the binding.
        waitFor(() -> !shadowOf(app).getBoundServiceConnections().isEmpty());
        MyMqttService svc = Robolectric.buildService(MyMqttService.class).create().get();
        svc.onBind(new Intent(app, MyMqttService.class));
        waitFor(() -> "1".equals(MyMqttService.mqtto));

        MqttClient client = new MqttClient("tcp://127.0.0.1:1883", "test" + System.nanoTime(), new MemoryPersistence());
        client.connect();
        List<String> seen = new CopyOnWriteArrayList<>();
        client.subscribe("77/cmd", (topic, m) -> seen.add(new String(m.getPayload())));
        svc.publish("hello");
        // The echo proves the service's subscription; the service posts one shared carrier for
        // every message, so "hello" must reach the main thread before "C51" reuses it.
        waitFor(() -> seen.contains("hello") && posted.contains("hello"));
        shadowOf(Looper.getMainLooper()).idle();
        client.publish("77/cmd", new MqttMessage("C51:1;C55:U7".getBytes()));
        waitFor(() -> !frames.isEmpty());
        client.disconnect();
        assertEquals("U7", Hawk.get("userId"));
        assertEquals("[10,2,8,1]", frames.toString());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.destroy(); // MainPresenter leaves the (static) EventBus
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
