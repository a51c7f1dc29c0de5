package com.pelbemex.bottle.app;

import android.app.Application;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.pelbemex.bottle.app.service.SerialPortService;
import com.pelbemex.bottle.serialportpara.SerialPortUtils;
import com.raizlabs.android.dbflow.config.FlowManager;

import timber.log.Timber;

/**
 * What the app does once when it starts: settings, logging, the database and the serial link to the controller board.
 */
public class AppLifecyclesImpl {
    public static SerialPortUtils serialPortUtils = new SerialPortUtils();

    public void onCreate(Application application) {
        Hawk.init(application).build();
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        FlowManager.init(application);
        application.startService(new Intent(application, SerialPortService.class));
    }
}
