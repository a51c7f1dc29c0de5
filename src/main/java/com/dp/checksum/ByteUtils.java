/*
 * Static byte-array helpers: an offset copy, a filler of random bytes, and a join that sizes its
 * result in one pass before copying in a second.
 */
package com.dp.checksum;

import java.util.Random;

/**
 * 字节数组共用工具
 */
public final class ByteUtils {

    public static void copyIntoFrame(byte[] src, int srcOffset, byte[] dst, int dstOffset, int length) {
        for (int i = 0; i < length; i++) dst[i + dstOffset] = src[i + srcOffset];
    }

    public static byte[] randomBytes(int length) {
        byte[] buf = new byte[length];
        Random rng = new Random();
        // nextInt(256) yields 0–255, which the byte cast stores as -128..127.
        for (int i = 0; i < length; i++) buf[i] = (byte) rng.nextInt(256);
        return buf;
    }

    static public byte[] concat(byte[][] arrays) {
        int total = 0;
        // Summing the lengths first lets the result be allocated once; an empty outer array yields
        // an empty result.
        for (int i = 0; i < arrays.length; i++) total += arrays[i].length;
        byte[] result = new byte[total];
        int off = 0;
        for (int i = 0; i < arrays.length; i++) {
            for (int j = 0; j < arrays[i].length; j++) {
                result[off++] = arrays[i][j];
            }
        }
        return result;
    }
}
