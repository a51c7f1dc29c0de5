package com.dp.dp_usblist.usb;

/**
 * A second printer port; USBFactory keeps one as a spare and only constructs it.
 */
public class UsbDriver extends UsbPort {
}
