/*
 * Keeps an MQTT connection to a broker whose address and login come from Hawk, with CommUrl
 * defaults, and turns each incoming message into an EventBus post. onStartCommand or onBind calls
 * init, which builds a fresh client and options and then hands off to doClientConnection. The
 * asynchronous connect reports to iMqttActionListener: its onSuccess subscribes, and its
 * onFailure, like connectionLost, loops back into doClientConnection. These callbacks share the
 * client, the options, createInfo and the two topic fields, and the static mqtto flag exposes the
 * connection state to other classes. publish and response need init to have run first, because
 * they use the client it creates.
 */
package com.pelbemex.bottle.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.pelbemex.bottle.app.utils.EventBusCarrier;
import com.pelbemex.bottle.constant.MqttType;
import com.pelbemex.bottle.mvp.model.api.CommUrl;
import com.pelbemex.bottle.mvp.model.entity.CreateInfo;
import com.orhanobut.hawk.Hawk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.greenrobot.eventbus.EventBus;

/**
 * Keeps one MQTT client for the app. It is started through the static startService or by binding, and it
 * reconnects itself whenever the connection is lost or a connect attempt fails.
 */
public class MyMqttService extends Service {

    public final String TAG = MyMqttService.class.getSimpleName();
    private MqttAndroidClient mqttAndroidClient;
    /**
     * These are defaults only: each time init runs, it overwrites HOST, USERNAME and PASSWORD from
     * the Hawk keys mqtturl, mqttname and mqttpass.
     */
    public  String HOST = CommUrl.mqttUrl;
    public  String USERNAME = CommUrl.mqttUserName;
    public  String PASSWORD = CommUrl.mqttPassword;
    /**
     * Both topics start at CommUrl.DingYue and are set together to "<deviceId>/cmd" once a stored
     * createInfo has a deviceId, so the client subscribes to the same topic it publishes on.
     */
    public  String PUBLISH_TOPIC = CommUrl.DingYue;//发布 这里是自己项目订阅的mqtt主题
    public  String RESPONSE_TOPIC = CommUrl.DingYue;

    public final String ACTION = "com.message.action";
    private DateFormat formatter;

    /**
     * Holds the device serial; init appends a timestamp so that each client it creates connects
     * under a new id.
     */
    public String CLIENTID = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
    /**
     * startService sets these, and stopService and onDestroy read them; stopService does nothing
     * until startService has run once.
     */
    static Intent intent;
    public static Context mContext;
    private MqttConnectOptions mMqttConnectOptions;
    private CreateInfo createInfo;
    /**
     * Connection flag: doClientConnection resets it to "0" on every call, and only
     * iMqttActionListener.onSuccess sets it to "1".
     */
    public static String mqtto = "0";

    public MyMqttService() {
        // The timestamp has one-second resolution, so two inits within the same second would build
        // the same client id.
        formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    }

    /**
     * Every start command runs init, which replaces the client with a new one and connects it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        init();
        return super.onStartCommand(intent, flags, startId);
    }

    public static void startService(Context context){
        mContext = context;
        intent = new Intent(context,MyMqttService.class);
        context.startService(intent);
    }

    public static void stopService(){
        if(mContext != null)
        mContext.stopService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding also builds and connects a client, but null is returned, so binders get no
        // interface to call.
        init();
        return null;
    }


    public void publish(String msg) {
        try {
            // Publishes at QoS 2, not retained; init must have run first, because
            // mqttAndroidClient is null before that.
            mqttAndroidClient.publish(PUBLISH_TOPIC, msg.getBytes(), 2, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void response(String msg) {
        try {
            mqttAndroidClient.publish(RESPONSE_TOPIC, msg.getBytes(), 2, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    private void init() {
        // These values are re-read on every init, so anything saved under these keys takes effect
        // the next time the service is started or bound.
        HOST = Hawk.get("mqtturl", CommUrl.mqttUrl);
        USERNAME = Hawk.get("mqttname", CommUrl.mqttUserName);
        PASSWORD = Hawk.get("mqttpass",CommUrl.mqttPassword);
        // 服务器地址（协议+地址+端口号）
        String timestamp = formatter.format(new Date());

        // A further start replaces the client, so the old one leaves the broker first.
        if (mqttAndroidClient != null) {
            if (mqttAndroidClient.isConnected()) {
                try {
                    mqttAndroidClient.disconnect();
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
            mqttAndroidClient.unregisterResources();
        }
        // The client id is CLIENTID followed by the timestamp from above.
        mqttAndroidClient = new MqttAndroidClient(this, HOST, CLIENTID + timestamp);
        // The callback is attached before connecting, so messages and losses from the very first
        // connection already reach mqttCallback.
        mqttAndroidClient.setCallback(mqttCallback);// 设置监听订阅消息的回调

        mMqttConnectOptions = new MqttConnectOptions();
        mMqttConnectOptions.setCleanSession(true);//是否清除会话状态
        // Both values are in seconds: a connect attempt gives up after 5, and the broker is pinged
        // every 60 while the link is idle.
        mMqttConnectOptions.setConnectionTimeout(5);//连接超时时间
        mMqttConnectOptions.setKeepAliveInterval(60);//保持连接时间
        mMqttConnectOptions.setUserName(USERNAME);//用户名
        mMqttConnectOptions.setPassword(PASSWORD.toCharArray());//密码 (注意：这里密码是要传密码的字符数组)
        mMqttConnectOptions.setAutomaticReconnect(true);//是否自动重新连接

        // createInfo is read only here; the later reconnect and subscribe steps reuse this copy,
        // so a deviceId stored after init is used only from the next init.
        createInfo = Hawk.get("createInfo");
        if (createInfo != null&&createInfo.deviceId!=null) {
            PUBLISH_TOPIC =  createInfo.deviceId+"/cmd";//发布 这里是自己项目订阅的mqtt主题
            RESPONSE_TOPIC = createInfo.deviceId+"/cmd";
        }
        doClientConnection();
    }

    private MqttCallback mqttCallback = new MqttCallback() {
        @Override
        public void messageArrived(String topic, MqttMessage message) throws Exception {
            Log.i(TAG, "收到消息： " + new String(message.getPayload()));
            // Each message is decoded on its own thread, so the client's callback returns without
            // waiting for the EventBus post.
            new Thread(new MyRunnable( message)).start();

        }

        @Override
        public void connectionLost(Throwable cause) {
            Log.i(TAG, "连接断开");
            // doClientConnection connects only when the client reports that it is not connected.
            doClientConnection();
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {

        }
    };

    /**
     * Sets the event type from the first code found in the payload, tested in this order. A
     * payload containing both "C51" and "C600" becomes "C51". If no code matches, the event type
     * stays null.
     */
    private class MyRunnable implements Runnable {

        private MqttMessage message;

        public MyRunnable(MqttMessage message) {
            this.message = message;
        }

        @Override
        public void run() {
            // Each message gets its own carrier, so messages handled at once cannot mix.
            EventBusCarrier eventBusCarrier = new EventBusCarrier();
            try {
                Log.e("MyMqttService", message.toString());
                String s = new String(message.getPayload());
                if (s.contains(MqttType.OPENDOOR)) {
                    eventBusCarrier.setEventType(MqttType.OPENDOOR);
                } else if (s.contains(MqttType.OPENDOWNDOOR)) {
                    eventBusCarrier.setEventType(MqttType.OPENDOWNDOOR);
                } else if (s.contains(MqttType.FACE)) {
                    eventBusCarrier.setEventType(MqttType.FACE);
                } else if (s.contains(MqttType.LOCALINFO)) {
                    eventBusCarrier.setEventType(MqttType.LOCALINFO);
                } else if (s.contains(MqttType.WATER)) {
                    eventBusCarrier.setEventType(MqttType.WATER);
                }
                // The raw payload is posted even when no code matched, so subscribers receive it
                // with a null event type.
                eventBusCarrier.setObject(s);
                EventBus.getDefault().post(eventBusCarrier);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void doClientConnection() {
        Log.e("mymqtt", "doClientConnection");
        mqtto = "0";
        if (createInfo != null&&createInfo.deviceId!=null) {
            PUBLISH_TOPIC = createInfo.deviceId+"/cmd";//发布 这里是自己项目订阅的mqtt主题
            RESPONSE_TOPIC = createInfo.deviceId+"/cmd";
        }
        // Because of the isConnected check, repeated calls from the failure and loss paths do not
        // start a second connect on a live client.
        if (!mqttAndroidClient.isConnected()) {
            try {
                // The connect is asynchronous; its result arrives later in iMqttActionListener,
                // with no user context object.
                mqttAndroidClient.connect(mMqttConnectOptions, null, iMqttActionListener);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.i("aaaaaaa","进入了杀死");
        mContext.stopService(intent);
        try {
            mqttAndroidClient.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Returns true when an active network is available. Otherwise it posts doClientConnection to a
     * Handler with zero delay and returns false. new Handler() binds to the calling thread's
     * Looper, so this must run on a thread that has one.
     */
    private boolean isConnectIsNormal() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
            String name = info.getTypeName();
            Log.i(TAG, "当前网络名称：" + name);
            return true;
        } else {
            Log.i(TAG, "没有可用网络");
            /*没有可用网络的时候，再尝试重连*/
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    doClientConnection();
                }
            }, 0);
            return false;
        }
    }

    private IMqttActionListener iMqttActionListener = new IMqttActionListener() {
        @Override
        public void onSuccess(IMqttToken asyncActionToken) {
            Log.i(TAG, "连接成功 ");
            // The flag is set before subscribing, so it reads "1" even if the subscribe below
            // throws.
            mqtto = "1";
            try {
                // With a null client, init rebuilds everything and connects again instead of
                // subscribing.
                if (mqttAndroidClient == null) {
                    init();
                } else {
                    if (createInfo != null&&createInfo.deviceId!=null) {
                        PUBLISH_TOPIC =  createInfo.deviceId+"/cmd";//发布 这里是自己项目订阅的mqtt主题
                        RESPONSE_TOPIC = createInfo.deviceId+"/cmd";
                    }
                    // With cleanSession true the broker keeps no subscription across connections,
                    // so subscribing here renews it, at QoS 2, after every successful connect.
                    mqttAndroidClient.subscribe(PUBLISH_TOPIC, 2);// 订阅消息
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            // Retries at once through doClientConnection, with no delay between attempts.
            doClientConnection();// 连接失败，重连
        }
    };
}
