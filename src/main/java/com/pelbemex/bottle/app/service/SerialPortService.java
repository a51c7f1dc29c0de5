/*
 * Reads framed replies from a serial-port board and republishes them as EventBus events. Each
 * start command opens the port through AppLifecyclesImpl.serialPortUtils and registers a receive
 * listener. Every incoming buffer is posted to the main-thread handler, stored in receivedData and
 * decoded by runnable, which checks the header, length and CRC before dispatching on the command
 * byte. Results go out as new EventBusCarrier objects typed with EventType, and the board id is
 * saved to Hawk. The static helpers convert between bytes, ints and hex strings, and upData sends
 * a form over HTTP without reading the reply.
 */
package com.pelbemex.bottle.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.CellInfo;
import android.util.Log;

import android_serialport_api.SerialPort;

import androidx.lifecycle.LifecycleObserver;

import com.pelbemex.bottle.app.AppLifecyclesImpl;
import com.pelbemex.bottle.app.utils.EventBusCarrier;
import com.pelbemex.bottle.constant.EventType;
import com.pelbemex.bottle.mvp.model.entity.StateData;
import com.pelbemex.bottle.serialportpara.SerialPortUtils;
import com.jess.arms.mvp.IModel;
import com.orhanobut.hawk.Hawk;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class SerialPortService extends Service implements IModel, LifecycleObserver {
    private static final String TAG = "ChuanKouService";
    public SerialPort serialPort;
    EventBusCarrier eventBusCarrier = new EventBusCarrier();
    public final String OPEN = "com.message.open";
    List<CellInfo> cellInfoList;
    private Handler handler;
    private int show = 0;
    private String readline = "";
    private BufferedReader br;
    /**
     * Holds the buffer being decoded; it is written only inside handler-posted tasks, right before
     * runnable reads it.
     */
    private byte[] receivedData;


    @Override
    public void onCreate() {
        super.onCreate();
        // The handler is created in onCreate on the main thread, so the runnables posted to it run
        // on the main Looper.
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        openSerialPortUtils();
        // The listener is registered even when opening the port failed, since openSerialPortUtils
        // only logs and returns.
        setListener();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 打开串口
     */
    private void openSerialPortUtils() {
        serialPort = AppLifecyclesImpl.serialPortUtils.openSerialPort();
        if (serialPort == null) {
            Log.e(TAG, "串口打开失败");
            return;

        }
        Log.e(TAG, "串口已打开");
    }

    /**
     * Reads a little-endian 16-bit value from the first two bytes: {0x0A, 0x00} gives 10 and
     * {0x00, 0x01} gives 256.
     */
    private static int getLength(byte[] array) {
        int length = array[0] & 0xFF;
        length = length | ((array[1] & 0xFF) << 8);
        return length;
    }

    public void setListener() {
        AppLifecyclesImpl.serialPortUtils.setReceiveListener(new SerialPortUtils.ReceiveListener() {

            @Override
            public void dataReceive(byte[] buffer, int size) {
                // Each buffer is handed over on the main thread just before its own decode, so a
                // later buffer can neither replace it first nor change it mid-decode.
                handler.post(() -> {
                    receivedData = buffer;
                    runnable.run();
                });

            }
        });
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (null == receivedData) {
                return;
            }
            // Frame header: byte 0 must be 11, byte 1 is the command and bytes 2-3 hold the
            // little-endian frame length; fewer than 4 bytes cannot hold this header.
            if (receivedData.length < 4 || 11 != receivedData[0]) {
                return;
            }
            byte[] lengthBytes = Arrays.copyOfRange(receivedData, 2, 4);
            int length = getLength(lengthBytes);
            Log.e("chuankou",length+"length");
            // Requires a length of at least 8 and at least length - 1 received bytes. With length
            // 8, status is byte 4 only, the CRC covers bytes 0-4 with its value in bytes 5 (low)
            // and 6 (high), and byte 7 is not checked.
            if (length < 8 || length - 1 > receivedData.length) {
                return;
            }
            // Status spans bytes 4 to length - 4; the length check above keeps it at least one
            // byte long, so the index 0 reads below stay in range.
            byte[] status = Arrays.copyOfRange(receivedData, 4, length - 3);
            Log.e("chuankou",status.toString()+"-----"+status.length);
            // The first length - 1 bytes go to crcDeviceData, which treats the last two of them as
            // the stored checksum.
            byte[] crc = Arrays.copyOfRange(receivedData, 0, length - 1);
            Log.e("service",crc.length+"--!!");
            boolean crcStatus = crcDeviceData(toIntArray(crc));
            if (!crcStatus) {
                return;
            }

            // Command values other than 1, 2, 3, 4, 5 and 7 pass the checks but post nothing.
            if (1 == receivedData[1]) {
                String boardId = bytes2HexString(status);
                // The board id is saved as uppercase hex of the whole status, so {0x0A, 0xFF}
                // becomes "0AFF".
                Hawk.put("boardId", boardId);
            } else if (2 == receivedData[1]) {
                Log.e("OPENDOOR", "开门回复");
                byte[] openResponse = Arrays.copyOfRange(status, 0, 1);
                // The first status byte is read as 0-255 and posted as a decimal string.
                int i = toIntArray(openResponse)[0];
                EventBusCarrier eventBusCarrierTemp = new EventBusCarrier();
                eventBusCarrierTemp.setEventType(EventType.OPENDOOR);
                eventBusCarrierTemp.setObject(i + "");
                EventBus.getDefault().post(eventBusCarrierTemp);
            } else if (3 == receivedData[1]) {
                // The count is status byte 1 (low) plus byte 2 (high): {_, 0x34, 0x12} gives
                // 0x1234 = 4660. copyOfRange pads with zeros past the end of status, so a one-byte
                // status yields 0.
                byte[] countResponse = Arrays.copyOfRange(status, 1, 3);
                int count = (getUnsignedByte(countResponse[1])) * 256 + (getUnsignedByte(countResponse[0]));

                EventBusCarrier eventBusCarrierTemp = new EventBusCarrier();
                eventBusCarrierTemp.setEventType(EventType.NUM);
                eventBusCarrierTemp.setObject(count + "");
                EventBus.getDefault().post(eventBusCarrierTemp);
            } else if (7 == receivedData[1]) {
                byte[] endResponse = Arrays.copyOfRange(status, 0, 1);
                int i = toIntArray(endResponse)[0];
                EventBusCarrier eventBusCarrierTemp = new EventBusCarrier();
                eventBusCarrierTemp.setEventType(EventType.DELIVERYEND);
                eventBusCarrierTemp.setObject(i + "");
                EventBus.getDefault().post(eventBusCarrierTemp);
            } else if (4 == receivedData[1]) {
                EventBusCarrier eventBusCarrierTemp = new EventBusCarrier();
                eventBusCarrierTemp.setEventType(EventType.BOTTOMDOOR);


                // The bottom-door event carries no object; only its type is posted.
                EventBus.getDefault().post(eventBusCarrierTemp);
            } else if (5 == receivedData[1]) {

                byte[] temperatureResponse = Arrays.copyOfRange(status, 0, 1);
                // Bucketful reads status byte 1; because copyOfRange pads with zeros, a one-byte
                // status gives 0.
                byte[] bucketfulResponse = Arrays.copyOfRange(status, 1, 2);

                int temperature = toIntArray(temperatureResponse)[0];
                int bucketful = toIntArray(bucketfulResponse)[0];
                StateData deviceStatus = new StateData();
                deviceStatus.weiDu = temperature + "";
                deviceStatus.manTong = bucketful + "";
                EventBusCarrier eventBusCarrierTemp = new EventBusCarrier();
                eventBusCarrierTemp.setEventType(EventType.STATE);
                eventBusCarrierTemp.setObject(deviceStatus);
                EventBus.getDefault().post(eventBusCarrierTemp);
            }
        }
    };

    /**
     * 读取文件内容
     *
     * @param filePath 文件路径
     */
    private byte[] readFileToByteArray(String filePath) {
        // Returns null when the file is missing, empty or unreadable; otherwise the array is sized
        // from available() and filled by a single read call.
        File file = new File(filePath);
        if (!file.exists()) {
            Log.e(TAG, "File doesn't exist!");
            return null;
        }

        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            if (in.getChannel().size() == 0) {
                Log.d(TAG, "The FileInputStream has no content!");
                return null;
            }

            byte[] byteArray = new byte[in.available()];
            in.read(byteArray); // 读取内容到字节数组中
            return byteArray;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
        }
    }



    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Yields the unsigned value of b through an 8-digit binary string, so (byte) -1 becomes
     * "11111111" and then 255.
     */
    public static int byte2int(byte b) {
        String s = Integer.toBinaryString(b & 0xFF);
        return Integer.parseInt(StringUtils.leftPad(s, 8, '0'), 2);
    }

    /**
     * Each pair of characters is looked up in "0123456789ABCDEF" and combined as high * 16 + low,
     * so "4142" gives bytes 0x41 0x42. An odd last character is dropped by length / 2, and the
     * bytes become text in the platform charset.
     */
    public static String hexStr2Str(String hexStr) {
        String str = "0123456789ABCDEF";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        return new String(bytes);
    }

    /**
     * Writes two uppercase hex digits per byte, zero-padded; an empty array gives an empty string.
     */
    public static String bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex;
        }
        return ret.toUpperCase();
    }


    public int getUnsignedByte(byte data) {//将data字节型数据转换为0~255 (0xFF) 即0-255。
        return data & 0xFF;

    }

    /**
     * byte数组转换成int（低位在前）
     *
     * @param b      byte数组
     * @param offset 指定起始位置
     * @return
     */
    public static int bytesToInt(byte[] b, int offset) {
        // Little-endian: b[offset] is the lowest byte, so {1, 0, 0, 0} gives 1; bytes offset to
        // offset + 3 must exist.
        int value = (b[offset] & 0xff)
                | (b[offset + 1] & 0xff) << 8
                | (b[offset + 2] & 0xff) << 16;
        return (b[offset + 3] & 0xff) << 24 | value;
    }

    /**
     * Big-endian counterpart of bytesToInt: {1, 0, 0, 0} gives 16777216.
     */
    public static int bytesToInt2(byte[] src, int offset) {
        return (src[offset] & 0xff) << 24
                | (src[offset + 1] & 0xff) << 16
                | (src[offset + 2] & 0xff) << 8
                | (src[offset + 3] & 0xff);
    }

    public static String hexToString(String txtInHex) {
        StringBuilder builder = new StringBuilder();
        // Stepping by two and stopping before length - 1 drops an odd last character; each pair of
        // upper- or lowercase hex digits becomes one char.
        for (int i = 0; i < txtInHex.length() - 1; i += 2) {
            builder.append((char) Integer.parseInt(txtInHex.substring(i, i + 2), 16));
        }
        return builder.toString();
    }


    /**
     * CRC校验功能 一位一位的算法（初值0xFFFF，多项式0xA001）
     *
     * @param data 待校验数据，最后两位为低位在前的校验码
     * @return 校验是否通过
     */

    public static boolean crcDeviceData(int[] data) {

        int crcRegister = 0xffff;

        int polynomial = 0xa001;

        // Every value except the last two feeds the register, low bit first: it shifts right and
        // XORs 0xA001 whenever the bit shifted out was 1.
        for (int i = 0; i < data.length - 2; ++i) {

            crcRegister = ((crcRegister ^ (data[i])));

            for (int j = 0; j < 8; j++) {

                if ((crcRegister & 0x0001) == 1) {

                    crcRegister = (crcRegister >> 1) ^ polynomial;

                } else {

                    crcRegister = crcRegister >> 1;

                }

            }

        }
        // The stored checksum is low byte first, so trailing values 0x34, 0x12 are compared
        // against 0x1234. Values must be 0-255, as toIntArray gives.
        if (((data[data.length - 1]) << 8 | data[data.length - 2]) == crcRegister) {

            return true;

        } else {

            return false;

        }

    }

    public static int[] toIntArray(byte[] a) {

        int[] b = new int[a.length];

        for (int i = 0; i < a.length; ++i) {

            // Masks off sign extension, so (byte) 0xF0 becomes 240 rather than -16, and the CRC
            // XOR and comparison work on byte values.
            b[i] = 0x000000FF & a[i];

        }

        return b;

    }

    public static void upData(String barCode, String userName) {
        OkHttpClient client = new OkHttpClient();

        FormBody.Builder formBuilder = new FormBody.Builder();
        // deviceId comes from Hawk; the other two fields come from the arguments.
        formBuilder.add("deviceId", Hawk.get("deviceId"));
        formBuilder.add("deviceNo", barCode);
        formBuilder.add("userName", userName);
        FormBody formBody = formBuilder.build();
        Request request = new Request.Builder().url("http://bottle-service.example/kky/device").post(formBody).build();

        // The request is enqueued asynchronously; both callbacks are empty, so the outcome is
        // neither reported nor retried.
        client.newCall(request).enqueue(new Callback() {

            @Override

            public void onFailure(Call call, IOException exception) {
            }

            @Override

            public void onResponse(Call call, Response response) throws IOException {
            }
        });
    }
    public static int byteToInt(byte a, byte b) {
        // a forms the low byte and b the high byte, so (0x34, 0x12) gives 0x1234.
        return (a  | (b << 8));
    }

}
