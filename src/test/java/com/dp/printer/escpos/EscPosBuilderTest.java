/*
 * Robolectric tests that pin EscPosBuilder's byte output: QR headers, absolute-position columns,
 * text settings, raster bit packing, dithering compared with a threshold, and images of text and
 * views. The helpers at and blackDots take slices and count set dots in rasters built from 10-byte
 * rows.
 */
package com.dp.printer.escpos;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EscPosBuilderTest {

    private static byte[] at(byte[] b, int from, int count) {
        return Arrays.copyOfRange(b, from, from + count);
    }

    /**
     * Expects rows of 8 header bytes plus 2 data bytes, so it fits only 16-dot-wide rasters; it
     * counts the set bits of the two data bytes in each row.
     */
    private static int blackDots(byte[] raster) {
        int n = 0;
        for (int row = 0; row < raster.length; row += 10) n += Integer.bitCount(((raster[row + 8] & 0xff) << 8) | (raster[row + 9] & 0xff));
        return n;
    }

    @Test
    public void qrHeaderCountsDataSizeAndAlignment() {
        byte[] shortQr = EscPosBuilder.makeQrCode("0123456789", 9, 1);
        // 55 bytes for 10 characters; the 20-character QR below puts its alignment 10 bytes later,
        // at 46 instead of 36.
        assertEquals(55, shortQr.length);
        assertEquals(3, shortQr[9]); // unlisted size falls back to 3
        // GS ( k store-data header: its two length bytes hold the data length + 3, so 10
        // characters give 13 = 0x0D, 20 give 0x17, and 300 give 303 = 0x012F, sent as 2F 01.
        assertArrayEquals(new byte[] {0x1D, 0x28, 0x6B, 0x0D, 0x00, 0x31, 0x50, 0x30}, at(shortQr, 18, 8));
        // Alignment argument 1 comes out as ESC a 0, and 3 comes out as ESC a 2.
        assertArrayEquals(new byte[] {0x1B, 0x61, 0x00}, at(shortQr, 36, 3));
        byte[] longQr = EscPosBuilder.makeQrCode("01234567890123456789", 5, 3);
        assertEquals(5, longQr[9]);
        assertEquals(0x17, longQr[21]);
        assertArrayEquals(new byte[] {0x1B, 0x61, 0x02}, at(longQr, 46, 3));
        byte[] bigQr = EscPosBuilder.makeQrCode(new String(new char[300]).replace('\0', 'x'), 5, 3);
        assertArrayEquals(new byte[] {0x1D, 0x28, 0x6B, 0x2F, 0x01, 0x31, 0x50, 0x30, 'x'}, at(bigQr, 18, 9));
    }

    @Test
    public void everyColumnStartsWithAnAbsolutePosition() {
        // ESC @, then each column as ESC $ with its position low byte first (16 = 10 00) followed
        // by its text, then CR LF.
        byte[] line = {0x1B, 0x40, 0x1B, 0x24, 0x10, 0x00, 'a', 0x1B, 0x24, 0x20, 0x00, 'b',
                0x1B, 0x24, 0x30, 0x00, 'c', 0x1B, 0x24, 0x40, 0x00, 'd', 0x0D, 0x0A};
        assertArrayEquals(line, EscPosBuilder.printFourColumns("a", 16, "b", 32, "c", 48, "d", 64));
        // With texts this short, the wrapping variant given 0 produces the same bytes.
        assertArrayEquals(line, EscPosBuilder.printFourColumnsWrapped("a", 16, "b", 32, "c", 48, "d", 64, 0));
    }

    @Test
    public void printTextPicksSpacingSizeAndAlignment() {
        // Traced: spacing 60 gives ESC 3 0x60, size argument 4 gives GS ! 0x01, and alignment 3
        // gives ESC a 2; with 7, 9 and 15, all three settings come out 0.
        assertArrayEquals(new byte[] {0x1B, 0x40, 0x1B, 0x33, 0x60, 0x1D, 0x21, 0x01, 0x1B, 0x61, 0x02, 'A', 0x0D, 0x0A},
                EscPosBuilder.printText("A", 3, 4, 60));
        assertArrayEquals(new byte[] {0x1B, 0x40, 0x1B, 0x33, 0x00, 0x1D, 0x21, 0x00, 0x1B, 0x61, 0x00, 'A', 0x0D, 0x0A},
                EscPosBuilder.printText("A", 7, 9, 15));
    }

    @Test
    public void rasterPacksLeftmostDotIntoHighBit() {
        Bitmap bmp = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        for (int x = 0; x < 8; x++) { bmp.setPixel(x, 0, Color.BLACK); bmp.setPixel(x, 1, Color.BLACK); }
        bmp.setPixel(15, 1, Color.BLACK);
        // One GS v 0 block per dot row, 2 bytes wide and 1 row high: row 0 is FF 00, and row 1,
        // where dot 15 is also black, is FF 01, so dot 15 is the low bit of the second byte.
        assertArrayEquals(new byte[] {0x1B, 0x61, 0x01,
                0x1D, 0x76, 0x30, 0x00, 0x02, 0x00, 0x01, 0x00, (byte) 0xFF, 0x00,
                0x1D, 0x76, 0x30, 0x00, 0x02, 0x00, 0x01, 0x00, (byte) 0xFF, 0x01},
                EscPosBuilder.bitmapToRaster(bmp, 16, 0, 2));
    }

    @Test
    public void ditherKeepsMidGrayWhereThresholdDropsIt() {
        Bitmap gray = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        gray.eraseColor(Color.rgb(128, 128, 128));
        // Mid grey over 128 dots: dithering should blacken roughly half, between 48 and 80, while
        // the thresholded copy keeps none.
        int dithered = blackDots(EscPosBuilder.toRasterBytes(gray, 16, 0));
        assertTrue("dithered " + dithered, dithered > 48 && dithered < 80);
        byte[] thresholded = EscPosBuilder.toBitmapWithMode(gray, 16, 0, 1);
        assertArrayEquals(new byte[] {0x1B, 0x61, 0x00}, at(thresholded, 0, 3));
        assertEquals(0, blackDots(Arrays.copyOfRange(thresholded, 3, thresholded.length)));
    }

    @Test
    public void textAndViewImages() {
        byte[] text = EscPosBuilder.textToImageBytes("Hi", 16, 12, 3);
        assertArrayEquals(new byte[] {0x1B, 0x61, 0x02, 0x1D, 0x76, 0x30, 0x00, 0x02}, at(text, 0, 8));
        assertTrue(blackDots(Arrays.copyOfRange(text, 3, text.length)) > 0);
        // A freshly built View has no size, and viewToBytes returns an empty array for it.
        assertEquals(0, EscPosBuilder.viewToBytes(new View(RuntimeEnvironment.getApplication()), 16, 0).length);
    }
}
