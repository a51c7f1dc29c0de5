package com.dp.printer.escpos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

/**
 * Bitmap preparation for printing. Mono arrays hold one byte a pixel: 1 = black dot, 0 = white.
 * The mono methods read the low byte (blue) of pixels that toGrayscale made.
 */
public final class BitmapUtils {

    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Returns a new mutable gray bitmap; transparent pixels count as white paper. */
    public static Bitmap toGrayscale(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            gray = 255 - (255 - gray) * Color.alpha(c) / 255;
            pixels[i] = Color.rgb(gray, gray, gray);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Floyd-Steinberg error diffusion. */
    public static void ditherToMono(int[] pixels, int width, int height, byte[] mono) {
        int[] gray = new int[width * height];
        for (int i = 0; i < gray.length; i++) gray[i] = pixels[i] & 0xff;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int level = gray[i] < 128 ? 0 : 255;
                int err = gray[i] - level;
                mono[i] = (byte) (level == 0 ? 1 : 0);
                if (x + 1 < width) gray[i + 1] += err * 7 / 16;
                if (y + 1 == height) continue;
                if (x > 0) gray[i + width - 1] += err * 3 / 16;
                gray[i + width] += err * 5 / 16;
                if (x + 1 < width) gray[i + width + 1] += err / 16;
            }
        }
    }

    public static void thresholdToMono(int[] pixels, int width, int height, byte[] mono) {
        for (int i = 0; i < width * height; i++) mono[i] = (byte) ((pixels[i] & 0xff) < 128 ? 1 : 0);
    }

    /** The view as drawn on white, or null when it has not been laid out. */
    public static Bitmap viewToBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Black text on white, wrapped to width; as tall as the text. Null for no text or no width. */
    public static Bitmap textToBitmap(String text, int width, int textSize) {
        if (text == null || width <= 0) return null;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        Bitmap bitmap = Bitmap.createBitmap(width, layout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        layout.draw(canvas);
        return bitmap;
    }
}
