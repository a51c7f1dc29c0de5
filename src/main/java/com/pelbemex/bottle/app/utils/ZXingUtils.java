/*
 * Turns text into a QR code bitmap in which each pixel is pure black or white.
 */
package com.pelbemex.bottle.app.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ZXingUtils {

    /**
     * 生成二维码: a width × height bitmap of the text's QR code; null when the text cannot be encoded (e.g. empty).
     */
    public static Bitmap createQRImage(String url, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // UTF-8, so characters outside ASCII are encoded as that charset's bytes.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // ZXing scales the symbol, with its quiet-zone margin, to width × height, so the
            // matrix matches the bounds of the pixel loop.
            BitMatrix bitMatrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major: pixel x 3, y 2 of a 200-wide image lands at index 403.
                    pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            Timber.e(e, "QR code of %s", url);
            return null;
        }
    }
}
