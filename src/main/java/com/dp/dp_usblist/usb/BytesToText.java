package com.dp.dp_usblist.usb;

import android.graphics.Bitmap;

import com.dp.checksum.ByteUtils;
import com.dp.printer.escpos.BitmapUtils;

import java.nio.charset.Charset;

/**
 * Hex text of printer replies, and the label page-mode commands (1A 54 text, 1A 30 barcode,
 * 1A 31 QR code, 1A 21 image; 1A 5D ends the page and 1A 4F prints it, see USBFactory.Labelend).
 * Numbers are 16-bit, low byte first; strings are GBK and end with 0.
 */
public final class BytesToText {

    /** Two lowercase hex digits a byte, no separator. For example {0x50, 0x0d} gives "500d". */
    public static String bytesToString(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) sb.append(String.format("%02x", data[i] & 0xff));
        return sb.toString();
    }

    /** Like bytesToString with a space between bytes: {0x1d, 0x28, 0x6b} gives "1d 28 6b". */
    public static String toHexString(byte[] data, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            if (i > offset) sb.append(' ');
            sb.append(String.format("%02x", data[i] & 0xff));
        }
        return sb.toString();
    }

    public static byte[] labelText(int x, int y, int height, int width, String text) {
        return ByteUtils.concat(new byte[][]{{0x1A, 0x54, 0x00}, words(x, y, height, width), string(text)});
    }

    /** rotation 0 to 3, in quarter turns. */
    public static byte[] labelRotatedText(int x, int y, int height, int width, int rotation, String text) {
        return ByteUtils.concat(new byte[][]{{0x1A, 0x54, 0x01}, words(x, y, height, width), {(byte) rotation}, string(text)});
    }

    /** width is the narrow bar width in dots. */
    public static byte[] labelBarcode(int x, int y, int type, int width, int height, int rotation, String text) {
        return ByteUtils.concat(new byte[][]{{0x1A, 0x30, 0x00}, words(x, y), {(byte) type}, words(height),
                {(byte) width, (byte) rotation}, string(text)});
    }

    /** Version 0 lets the printer choose; unitWidth is the module size in dots. */
    public static byte[] labelQrCode(int x, int y, int unitWidth, int ecc, String text) {
        return ByteUtils.concat(new byte[][]{{0x1A, 0x31, 0x00, 0x00, (byte) ecc}, words(x, y),
                {(byte) unitWidth, 0x00}, string(text)});
    }

    /** One bit a dot, leftmost dot in the high bit, rows padded to whole bytes. */
    public static byte[] labelImage(int x, int y, int rotation, Bitmap bitmap) {
        Bitmap gray = BitmapUtils.toGrayscale(bitmap);
        int w = gray.getWidth(), h = gray.getHeight(), rowBytes = (w + 7) / 8;
        int[] pixels = new int[w * h];
        byte[] mono = new byte[w * h];
        gray.getPixels(pixels, 0, w, 0, 0, w, h);
        BitmapUtils.thresholdToMono(pixels, w, h, mono);
        byte[] dots = new byte[rowBytes * h];
        for (int i = 0; i < mono.length; i++)
            if (mono[i] == 1) dots[i / w * rowBytes + i % w / 8] |= 0x80 >> (i % w % 8);
        return ByteUtils.concat(new byte[][]{{0x1A, 0x21, 0x01}, words(x, y, rowBytes * 8, h), {(byte) rotation}, dots});
    }

    private static byte[] words(int... values) {
        byte[] out = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            out[2 * i] = (byte) values[i];
            out[2 * i + 1] = (byte) (values[i] >> 8);
        }
        return out;
    }

    private static byte[] string(String text) {
        return ByteUtils.concat(new byte[][]{text.getBytes(Charset.forName("GBK")), {0x00}});
    }
}
