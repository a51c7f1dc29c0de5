package com.pelbemex.bottle.serialportpara;

import android.util.Log;

import android_serialport_api.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 串口工具: opens the controller board's port, reads it on one thread and writes outgoing frames.
 * Outgoing frame (`length` bytes): head, command, length low byte first, data low byte first
 * (length-7 bytes), CRC-16 (init 0xFFFF, polynomial 0xA001) over all bytes before it, low byte
 * first, then END. sendData(10, 0x02, 0x08, 1) gives 0A 02 08 00 01 CRClo CRChi 0D.
 */
public class SerialPortUtils {
    private static final String TAG = "SerialPortUtils";
    public static final String PATH = "/dev/ttyS4";
    public static final int BAUDRATE = 9600;
    public static final int END = 0x0D;
    private SerialPort serialPort;
    private InputStream inputStream;
    private OutputStream outputStream;
    private volatile ReceiveListener receiveListener;

    public interface ReceiveListener {
        void dataReceive(byte[] buffer, int size);
    }

    public void setReceiveListener(ReceiveListener receiveListener) {
        this.receiveListener = receiveListener;
    }

    /**
     * 打开串口; null when the port cannot be opened. A second call returns the port already open.
     */
    public SerialPort openSerialPort() {
        if (serialPort != null) {
            return serialPort;
        }
        try {
            serialPort = new SerialPort(new File(PATH), BAUDRATE, 0);
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "打开串口失败 " + PATH, e);
            return null;
        }
        inputStream = serialPort.getInputStream();
        outputStream = serialPort.getOutputStream();
        new ReadThread().start();
        return serialPort;
    }

    /**
     * 发送一帧数据, e.g. sendData(0x0a, 0x07, 0x08, 0x01) ends a delivery.
     */
    public void sendData(int head, int cmd, int length, int data) {
        byte[] frame = buildFrame(head, cmd, length, data);
        if (outputStream == null) {
            Log.e(TAG, "串口未打开");
            return;
        }
        try {
            outputStream.write(frame);
            outputStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "发送失败", e);
        }
    }

    private static byte[] buildFrame(int head, int cmd, int length, int data) {
        byte[] frame = new byte[length];
        frame[0] = (byte) head;
        frame[1] = (byte) cmd;
        frame[2] = (byte) length;
        frame[3] = (byte) (length >> 8);
        for (int i = 4; i < length - 3; i++) {
            frame[i] = (byte) (data >> (8 * (i - 4)));
        }
        int crc = crc16(frame, length - 3);
        frame[length - 3] = (byte) crc;
        frame[length - 2] = (byte) (crc >> 8);
        frame[length - 1] = (byte) END;
        return frame;
    }

    private static int crc16(byte[] data, int count) {
        int crc = 0xffff;
        for (int i = 0; i < count; i++) {
            crc ^= data[i] & 0xff;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) == 1 ? (crc >> 1) ^ 0xa001 : crc >> 1;
            }
        }
        return crc;
    }

    /**
     * 读串口线程: waits for a listener (the service opens the port first), then hands each read to it
     * in a new buffer; ends when the port closes.
     */
    private class ReadThread extends Thread {
        @Override
        public void run() {
            try {
                while (receiveListener == null) {
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                return;
            }
            while (!isInterrupted()) {
                byte[] buffer = new byte[64];
                int size;
                try {
                    size = inputStream.read(buffer);
                } catch (IOException e) {
                    Log.e(TAG, "读取失败", e);
                    return;
                }
                if (size < 0) {
                    return;
                }
                if (size > 0) {
                    receiveListener.dataReceive(buffer, size);
                }
            }
        }
    }
}
