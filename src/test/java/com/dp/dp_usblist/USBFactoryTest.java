/*
 * Robolectric tests that connect a USB printer device to USBFactory and compare the bytes it sends
 * with EscPosBuilder's output or with fixed label bytes. connectPrinter registers the device,
 * connects it, reaches the private static port's connection through reflection and starts a thread
 * that copies the shadow connection's outgoing data into got. After each print call, received
 * waits for the expected byte count and clears the buffer, so each block is compared on its own.
 */
package com.dp.dp_usblist;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;
import com.dp.dp_usblist.usb.BytesToText;
import com.dp.printer.escpos.EscPosBuilder;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class USBFactoryTest {
    /**
     * Bytes that reached the printer; the reader thread writes them and received reads them, and
     * both synchronize on this object.
     */
    private final ByteArrayOutputStream got = new ByteArrayOutputStream();
    private UsbManager manager;
    private final USBFactory usb = USBFactory.getUsbFactory();

    @Before
    public void setUp() {
        manager = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    }

    /**
     * Builds a device with one printer-class interface inside one configuration, holding the given
     * endpoints.
     */
    private static UsbDevice device(String name, UsbEndpoint... endpoints) {
        UsbInterface itf = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        itf.setEndpoints(endpoints);
        UsbConfiguration cfg = new UsbConfiguration(1, "cfg", 0, 0);
        cfg.setInterfaces(new Parcelable[] {itf});
        return new UsbDevice.Builder(name, 0x0483, 0x5720, 0, 0, 0, "dp", "printer", "1.0",
                new UsbConfiguration[] {cfg}, "sn", false, false, false, false, false)
                .build(new IUsbSerialReader.Default());
    }

    /** Connects a printer with bulk OUT and IN endpoints and collects what reaches it. */
    private void connectPrinter() {
        // 0x81 is a bulk IN endpoint because bit 7 is set, and 0x01 is a bulk OUT endpoint.
        UsbDevice dev = device("/dev/bus/usb/001/002",
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0));
        // true grants permission for the device; the refusal test shows connectUsb fails without
        // it.
        shadowOf(manager).addOrUpdateUsbDevice(dev, true);
        assertTrue(usb.connectUsb(manager, dev));
        Object port = ReflectionHelpers.getStaticField(USBFactory.class, "port");
        UsbDeviceConnection conn = ReflectionHelpers.getField(port, "connection");
        InputStream in = shadowOf(conn).getOutgoingDataStream();
        // Copies until read returns 0 or less or throws; as a daemon, the thread does not keep the
        // JVM running after the tests end.
        Thread reader = new Thread(() -> {
            byte[] buf = new byte[512];
            try {
                for (int n; (n = in.read(buf)) > 0; ) synchronized (got) { got.write(buf, 0, n); }
            } catch (Exception ignored) { }
        });
        reader.setDaemon(true);
        reader.start();
    }

    private byte[] received(int count) throws InterruptedException {
        // Polls at most 500 times every 10 ms, about 5 s; if fewer bytes arrive it returns what it
        // has, and the array comparison then fails with the difference.
        for (int i = 0; i < 500 && got.size() < count; i++) Thread.sleep(10);
        synchronized (got) {
            byte[] b = got.toByteArray();
            got.reset();
            return b;
        }
    }

    private static String hex(byte[] b, int n) {
        // Hex of at most n bytes, with " ..." appended when the array is longer.
        return BytesToText.toHexString(b, 0, Math.min(n, b.length)) + (b.length > n ? " ..." : "");
    }

    @Test
    public void printsTextQrAndPictureAsEscPosBlocks() throws Exception {
        connectPrinter();
        usb.PrintText("Bottles: 12", 2, 3, 10); // fontSize 2, align 3
        // EscPosBuilder.printText takes alignment before size, so the same values appear in the
        // other order here than in PrintText.
        byte[] text = EscPosBuilder.printText("Bottles: 12", 3, 2, 10);
        // In these bytes, ESC @ and ESC 3 n fill indexes 0 to 4, so the size and alignment
        // commands start at offset 5.
        byte[] gotText = received(text.length);
        System.out.println("text  " + gotText.length + " B: " + hex(gotText, 24) + "  = EscPosBuilder: " + Arrays.equals(text, gotText));
        assertArrayEquals(text, gotText);
        // size 2 (GS ! 0x11) and right (ESC a 2) land where printText expects them
        assertArrayEquals(new byte[] {0x1D, 0x21, 0x11, 0x1B, 0x61, 0x02}, Arrays.copyOfRange(gotText, 5, 11));

        // PrintQR and makeQrCode take the same arguments in the same order.
        usb.PrintQR("https://127.0.0.1/u/42", 6, 2);
        byte[] qr = EscPosBuilder.makeQrCode("https://127.0.0.1/u/42", 6, 2);
        byte[] gotQr = received(qr.length);
        System.out.println("qr    " + gotQr.length + " B: " + hex(gotQr, 24) + "  = EscPosBuilder: " + Arrays.equals(qr, gotQr));
        assertArrayEquals(qr, gotQr);

        // A 96 by 24 white picture with a black circle and bar; a new Paint draws in black.
        Bitmap pic = Bitmap.createBitmap(96, 24, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(pic);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        canvas.drawCircle(12, 12, 10, paint);
        canvas.drawRect(30, 4, 90, 20, paint);
        usb.PrintPicture(pic, 48, 2);
        byte[] image = EscPosBuilder.toBitmapWithMode(pic, 48, 0, 2);
        byte[] gotImage = received(image.length);
        System.out.println("image " + gotImage.length + " B: " + hex(gotImage, 17) + "  = EscPosBuilder: "
                + Arrays.equals(image, gotImage));
        assertArrayEquals(image, gotImage);
        // ESC a 1, then one GS v 0 row of 6 bytes per dot row: draw the dots the printer got
        for (int row = 0; 3 + row * 14 < gotImage.length; row += 2) {
            StringBuilder line = new StringBuilder("      |");
            // Each dot row takes 14 bytes: the 8-byte GS v 0 header and 6 data bytes for 48 dots,
            // all after the 3-byte ESC a 1. Dot i is bit 0x80 >> (i % 8) of data byte i / 8, so
            // the leftmost dot is the high bit; the loop draws only every second row.
            for (int i = 0; i < 48; i++) line.append((gotImage[3 + row * 14 + 8 + i / 8] & (0x80 >> (i % 8))) != 0 ? '#' : ' ');
            System.out.println(line.append('|'));
        }
    }

    @Test
    public void labelPageReachesPrinter() throws Exception {
        connectPrinter();
        usb.LableText(10, 300, 24, 1, "A");
        usb.LabelQRCode(8, 16, 4, "1");
        Bitmap dots = Bitmap.createBitmap(10, 1, Bitmap.Config.ARGB_8888);
        dots.eraseColor(Color.WHITE);
        dots.setPixel(0, 0, Color.BLACK);
        dots.setPixel(9, 0, Color.BLACK);
        usb.LableImage(0, 0, 1, dots);
        usb.Labelend();
        // Traced: the text block is 1a5400, then 10, 300, 24 and 1 with the low byte first (300 =
        // 0x012c gives 2c01), then "A" and a 00 end. The QR block is 1a3100, 0000, then 8, 16 and
        // 4 with the low byte first, then "1" and a 00 end. In the image block, dots 0 and 9 of
        // the 10-dot row become 80 40. Two closing commands follow, for 13 + 13 + 14 + 6 = 46
        // bytes.
        assertEquals("1a5400" + "0a002c0118000100" + "4100"
                + "1a3100" + "0000" + "080010000400" + "3100"
                + "1a2101" + "0000000010000100" + "01" + "8040"
                + "1a5d001a4f00", BytesToText.bytesToString(received(46), 0, 46));
    }

    @Test
    public void refusesDeviceWithoutPermissionOrBulkOut() {
        // The first device has its permission refused; the second has permission, but its only OUT
        // endpoint, 0x02, is interrupt rather than bulk. connectUsb refuses both.
        UsbDevice denied = device("/dev/bus/usb/001/003",
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0));
        shadowOf(manager).addOrUpdateUsbDevice(denied, false);
        assertFalse(usb.connectUsb(manager, denied));
        UsbDevice inOnly = device("/dev/bus/usb/001/004",
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_INT, 8, 10));
        shadowOf(manager).addOrUpdateUsbDevice(inOnly, true);
        assertFalse(usb.connectUsb(manager, inOnly));
        assertFalse(usb.is_connecusb());
        usb.PaperCut(); // nothing connected: dropped, no exception
    }
}
