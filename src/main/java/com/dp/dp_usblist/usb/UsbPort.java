/*
 * Opens one USB printer and moves bytes over its bulk endpoints. Until connect succeeds, and after
 * close, write and read return -1. connect closes any earlier connection first, and the
 * connection, interface and endpoints it stores are shared by write, read and close.
 */
package com.dp.dp_usblist.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

/**
 * One USB printer: the first interface with a bulk OUT endpoint, written and read with bulkTransfer.
 */
public class UsbPort {
    private static final int WRITE_TIMEOUT = 3000;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint outEndpoint;
    private UsbEndpoint inEndpoint;

    /**
     * Returns false without permission, if opening fails, or if no interface qualifies, and in
     * that last case it closes the opened connection again. Claiming with force true detaches any
     * kernel driver holding the interface.
     */
    public boolean connect(UsbManager manager, UsbDevice device) {
        close();
        if (manager == null || device == null || !manager.hasPermission(device)) return false;
        UsbDeviceConnection conn = manager.openDevice(device);
        if (conn == null) return false;
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface itf = device.getInterface(i);
            UsbEndpoint out = null, in = null;
            for (int j = 0; j < itf.getEndpointCount(); j++) {
                UsbEndpoint ep = itf.getEndpoint(j);
                if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                // Any bulk endpoint that is not OUT is taken as IN, and with several of either
                // kind the last one listed wins.
                if (ep.getDirection() == UsbConstants.USB_DIR_OUT) out = ep;
                else in = ep;
            }
            if (out != null && conn.claimInterface(itf, true)) {
                connection = conn;
                usbInterface = itf;
                outEndpoint = out;
                inEndpoint = in;
                return true;
            }
        }
        conn.close();
        return false;
    }

    public boolean isConnected() {
        return connection != null;
    }

    /** Returns the number of bytes written, or -1 when no printer is connected. */
    public int write(byte[] buffer, int offset, int length) {
        if (connection == null) return -1;
        int done = 0;
        // bulkTransfer may send only part of what remains, so this repeats: 100 bytes accepted as
        // 64 then 36 gives done 0, 64, 100. A zero or negative result, such as a timeout after
        // WRITE_TIMEOUT milliseconds, stops the loop and leaves a partial count.
        while (done < length) {
            int n = connection.bulkTransfer(outEndpoint, buffer, offset + done, length - done, WRITE_TIMEOUT);
            if (n <= 0) break;
            done += n;
        }
        return done;
    }

    /** Returns the number of bytes read, or -1 on timeout or when there is nothing to read from. */
    public int read(byte[] buffer, int offset, int length, int timeout) {
        if (connection == null || inEndpoint == null) return -1;
        return connection.bulkTransfer(inEndpoint, buffer, offset, length, timeout);
    }

    public void close() {
        if (connection == null) return;
        // Only connection is reset; the other fields keep their old values until the next
        // successful connect overwrites them.
        connection.releaseInterface(usbInterface);
        connection.close();
        connection = null;
    }
}
