/* Stand-in for Android's native JPEG encoder behind YuvImage.compressToJpeg, which Robolectric lacks (the unshadowed
   native writes nothing): the NV21 pixels become RGB (BT.601) and Bitmap.compress writes the JPEG. */
package com.pelbemex.bottle;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.OutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * For each pixel in rect it takes the luma byte and the V,U pair shared by its 2×2 block, converts
 * them to RGB and stores them row by row from the rect's top-left, so the JPEG is rect-sized.
 */
@Implements(YuvImage.class)
public class ShadowYuvImage {
    @RealObject
    private YuvImage real;

    @Implementation
    protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
        byte[] nv21 = real.getYuvData();
        int w = real.getWidth();
        int[] argb = new int[rect.width() * rect.height()];
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                // Chroma follows w*height luma bytes, one V,U pair per two columns and rows: w=4,
                // height=2, pixel (3,1) gives 8+0+2=10, V at 10, U at 11.
                int uv = w * real.getHeight() + y / 2 * w + (x & ~1);
                int l = nv21[y * w + x] & 0xff;
                int v = (nv21[uv] & 0xff) - 128;
                int u = (nv21[uv + 1] & 0xff) - 128;
                argb[(y - rect.top) * rect.width() + x - rect.left] = Color.rgb(clamp(l + 1.402 * v),
                        clamp(l - 0.344 * u - 0.714 * v), clamp(l + 1.772 * u));
            }
        }
        return Bitmap.createBitmap(argb, rect.width(), rect.height(), Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, quality, stream);
    }

    /**
     * Rounds, then limits to 0..255, since the formulas overshoot near black and white.
     */
    private static int clamp(double c) {
        return (int) Math.max(0, Math.min(255, Math.round(c)));
    }
}
