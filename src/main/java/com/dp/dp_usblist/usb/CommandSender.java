package com.dp.dp_usblist.usb;

/**
 * Writes one whole command block to the printer.
 */
public final class CommandSender {

    public static int send(byte[] data, UsbPort port) {
        return port.write(data, 0, data.length);
    }

    public static int sendLabel(byte[] data, UsbPort port) {
        return send(data, port);
    }
}
