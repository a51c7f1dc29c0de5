/*
 * Builds CRC lookup tables from 8 to 64 bits wide, MSB-first and reflected, into static arrays,
 * and computes a table-driven 16-bit CRC. initTables must run before crc16 or runRounds, since
 * until then every table holds zeros. runRounds chains passes: each strips two header bytes,
 * appends a two-byte seed, runs crc16 over the result, copies the stripped bytes into the caller's
 * buffer, and carries the CRC forward as the next seed.
 */
package com.dp.checksum;

import com.dp.dp_usblist.usb.BytesToText;

/**
 * CRC 查表构建与校验运算
 */
public final class CrcEngine {

    /**
     * Number of passes runRounds makes; it is public and static, so changing it affects every
     * later call.
     */
    public static int rounds = 4;   // 运算轮次

    private static byte[] gfTableA = new byte[256];
    private static byte[] gfTableB = new byte[256];
    private static byte[] gfTableC = new byte[256];
    private static byte[] gfTableD = new byte[256];
    private static byte[] gfTableE = new byte[256];
    private static byte[] gfTableF = new byte[256];
    private static byte[] gfTableG = new byte[256];
    private static byte[] gfTableH = new byte[256];

    private static long[] crc64TableA = new long[256];
    private static long[] crc64TableB = new long[256];
    private static long[] crc64TableC = new long[256];
    private static long[] crc64TableD = new long[256];

    private static int[] crc32TableA = new int[256];
    private static int[] crc32TableB = new int[256];
    private static int[] crc32TableC = new int[256];
    private static int[] crc32TableD = new int[256];
    private static int[] crc32TableE = new int[256];
    private static int[] crc32TableF = new int[256];
    private static int[] crc32TableG = new int[256];

    private static int[] crc24Table  = new int[256];
    private static int[] crc24TableB = new int[256];

    private static short[] crc16TableA = new short[256];
    private static short[] crc16TableB = new short[256];
    private static short[] crc16TableC = new short[256];
    private static short[] crc16TableD = new short[256];
    private static short[] crc16TableE = new short[256];
    private static short[] crc16TableF = new short[256];
    private static short[] crc16TableG = new short[256];
    private static short[] crc16TableH = new short[256];
    private static short[] crc16TableI = new short[256];

    /**
     * Returns the value shifted right by one with bit 7 cleared, a logical shift for a signed
     * byte, e.g. 0x81 becomes 0x40.
     */
    private static byte unsignedShiftRightByte(byte value, int shift) {
        return (byte)((value >> 1) & ~(0x80));
    }

    /**
     * Logical right shift of a 16-bit value: the arithmetic shift copies in sign bits, and the
     * mask ~(-0x8000 >> (shift - 1)) clears them, e.g. shift 8 gives mask 0xFF, so 0xFFFF becomes
     * 0x00FF; shift must be at least 1.
     */
    private static short unsignedShiftRightShort(short value, int shift) {
        return (short)((value >> shift) & ~(-0x8000 >> (shift - 1)));
    }

    /**
     * MSB-first CRC-16 over the low byte of each of the first len elements, starting from 0xFFFF
     * with no final XOR and using crc16TableC (polynomial 0x1021). Each step XORs the CRC's high
     * byte with the data byte to pick a table entry, then shifts the CRC up eight bits and XORs
     * that entry in. A len of 0 returns 0xFFFF, which reads as -1.
     */
    static public short crc16(short[] data, int len) {
        short crc = (short) 0xffff;
        for (int i = 0; i < len; i++) {
            short cur = data[i];
            short highbyte = unsignedShiftRightShort(crc, 8);
            int lookup = highbyte ^ (cur & 0xff);
            crc = (short) ((crc << 8) ^ crc16TableC[lookup]);
        }
        return crc;
    }

    static public void initTables() {
        buildCrc8Table(gfTableA,  (byte) 0x07);
        buildCrc8Table(gfTableB,  (byte) 0x8D);
        buildCrc8ReflectedTable(gfTableC, (byte) 0x8C);
        buildCrc8Table(gfTableD,  (byte) 0xD5);
        buildCrc8Table(gfTableE,  (byte) 0x1D);
        buildCrc8ReflectedTable(gfTableF, (byte) 0xD9);
        buildCrc8ReflectedTable(gfTableG, (byte) 0xE0);
        buildCrc8ReflectedTable(gfTableH, (byte) 0x9C);
        buildCrc16MsbTable       (crc16TableC, (short) 0x1021);
        buildCrc16ReflectedTable (crc16TableD, (short) 0x8408);
        buildCrc16MsbTable       (crc16TableA, (short) 0x8005);
        buildCrc16ReflectedTable (crc16TableB, (short) 0xA001);
        buildCrc16MsbTable       (crc16TableE, (short) 0x3D65);
        buildCrc16ReflectedTable (crc16TableF, (short) 0xA6BC);
        buildCrc16MsbTable       (crc16TableG, (short) 0x8BB7);
        buildCrc16MsbTable       (crc16TableH, (short) 0x0589);
        buildCrc16MsbTable       (crc16TableI, (short) 0xA097);
        buildCrc24Table(crc24Table,  0x5D6DCB);
        buildCrc24Table(crc24TableB, 0x864CFB);
        buildCrc32ReflectedTable(crc32TableB, (int) 0xEDB88320L);
        buildCrc32MsbTable      (crc32TableA, (int) 0x04C11DB7L);
        buildCrc32MsbTable      (crc32TableC, (int) 0x000000AFL);
        buildCrc32ReflectedTable(crc32TableD, (int) 0x82F63B78L);
        buildCrc32ReflectedTable(crc32TableE, (int) 0xD419CC15L);
        buildCrc32MsbTable      (crc32TableF, (int) 0x741B8CD7L);
        buildCrc32MsbTable      (crc32TableG, (int) 0x814141ABL);
        // Inline 40-bit MSB-first table: the index is placed in bits 32–39, and bit 39 is tested
        // as the feedback bit before each shift.
        long[] t;
        t = crc64TableD;
        for (int n = 0; n < t.length; n++) {
            long r = ((long) n) << 32;
            for (int i = 0; i < 8; i++)
                r = ((r & 0x8000000000L) != 0) ? (r << 1) ^ 0x4820009L : (r << 1);
            t[n] = r;
        }
        t = crc64TableC;
        for (int n = 0; n < t.length; n++) {
            long r = ((long) n) << 56;
            for (int i = 0; i < 8; i++)
                r = ((r & 0x8000000000000000L) != 0) ? (r << 1) ^ 0x42F0E1EBA9EA3693L : (r << 1);
            t[n] = r;
        }
        buildCrc64ReflectedTable(crc64TableA, 0xD800000000000000L);
        buildCrc64ReflectedTable(crc64TableB, 0x95AC9329AC4BC9B5L);
    }

    /**
     * MSB-first CRC-8 table: each index is shifted left eight times, XORing poly whenever bit 7
     * was set before the shift; the byte cast drops the bit shifted out.
     */
    private static void buildCrc8Table(byte[] table, byte poly) {
        for (int i = 0; i < table.length; i++) {
            byte crc = (byte) i;
            for (int j = 0; j < 8; j++) {
                boolean flag = (crc & 0x80) != 0;
                crc = (byte) ((crc << 1) ^ (flag ? poly : 0x0));
            }
            table[i] = crc;
        }
    }

    // 每轮去掉前两字节并拼接种子，写回去头后的数据，并以 CRC16 结果作为下一轮种子
    public static void runRounds(byte[] data, byte[] payload, byte[] seed) {
        // With a two-byte seed the payload keeps its length from round to round: a 10-byte payload
        // drops to 8, regains 10 with the seed, and 8 bytes go into data[0..7]. data must hold
        // payload.length - 2 bytes, and payload needs at least two.
        int left = rounds;
        // If rounds is zero or negative the loop never runs and data is left untouched.
        while (left > 0) {
            left--;
            payload = ByteUtils.concat(new byte[][] { dropHeader(payload), seed });
            BytesToText.bytesToString(payload, 0, payload.length);
            // crc16 reads shorts, so each byte is widened to 0–255 before the CRC runs over the
            // whole joined payload, seed included.
            short[] shorts = toUnsignedShorts(payload);
            short sum = crc16(shorts, shorts.length);
            byte[] stripped = dropHeader(payload);
            BytesToText.bytesToString(stripped, 0, stripped.length);
            for (int i = 0; i < stripped.length; i++) data[i] = stripped[i];
            // The CRC becomes the next round's seed, low byte first, e.g. 0x1234 gives {0x34,
            // 0x12}.
            seed = intToBytes(sum);
        }
    }

    private static void buildCrc24Table(int[] table, int poly) {
        for (int i = 0; i < table.length; i++) {
            int r = i << 16;
            for (int j = 0; j < 8; j++) {
                boolean flag = (r & 0x800000) != 0;
                r <<= 1;
                if (flag) r ^= poly;
            }
            table[i] = r;
        }
    }

    /**
     * Reflected 64-bit table: each index is shifted right eight times with the sign bit masked
     * off, XORing poly when the bit shifted out was 1.
     */
    private static void buildCrc64ReflectedTable(long[] table, long poly) {
        for (int i = 0; i < table.length; i++) {
            long r = i;
            for (int j = 0; j < 8; j++) {
                boolean flag = (r & 1) != 0;
                r = (r >> 1) & 0x7fffffffffffffffL;
                if (flag) r ^= poly;
            }
            table[i] = r;
        }
    }

    private static void buildCrc16MsbTable(short[] table, short poly) {
        for (int i = 0; i < table.length; i++) {
            short r = (short)(i << 8);
            for (int j = 0; j < 8; j++) {
                boolean flag = (r & 0x8000) != 0;
                r = (short)(r << 1);
                if (flag) r = (short)(r ^ poly);
            }
            table[i] = r;
        }
    }

    /**
     * Reflected CRC-8 table: tests bit 0, shifts right logically, then XORs the reflected poly if
     * that bit was set.
     */
    private static void buildCrc8ReflectedTable(byte[] table, byte poly) {
        for (int i = 0; i < table.length; i++) {
            byte r = (byte) i;
            for (int j = 0; j < 8; j++) {
                boolean flag = (r & 1) != 0;
                r = unsignedShiftRightByte(r, 1);
                r = (byte)(flag ? r ^ poly : r);
            }
            table[i] = r;
        }
    }

    private static void buildCrc32MsbTable(int[] table, int poly) {
        for (int i = 0; i < table.length; i++) {
            int r = i << 24;
            for (int j = 0; j < 8; j++) {
                boolean flag = (r & 0x80000000) != 0;
                r <<= 1;
                if (flag) r ^= poly;
            }
            table[i] = r;
        }
    }

    /**
     * Reflected CRC-16 table, using the logical short shift so sign bits do not leak in from
     * values above 0x7FFF.
     */
    private static void buildCrc16ReflectedTable(short[] table, short poly) {
        for (int i = 0; i < table.length; i++) {
            short r = (short) i;
            for (int j = 0; j < 8; j++) {
                boolean flag = (r & 1) != 0;
                r = unsignedShiftRightShort(r, 1);
                r = (short)(flag ? r ^ poly : r);
            }
            table[i] = r;
        }
    }

    /**
     * Returns a new array without the first two bytes; input shorter than two bytes throws
     * NegativeArraySizeException.
     */
    private static byte[] dropHeader(byte[] original) {
        byte[] out = new byte[original.length - 2];
        for (int i = 2; i < original.length; i++) out[i - 2] = original[i];
        return out;
    }

    private static void buildCrc32ReflectedTable(int[] table, int poly) {
        for (int i = 0; i < table.length; i++) {
            int r = i;
            for (int j = 0; j < 8; j++) {
                boolean flag = (r & 1) != 0;
                r = (r >> 1) & 0x7fffffff;
                if (flag) r ^= poly;
            }
            table[i] = r;
        }
    }

    /**
     * Keeps only the low 16 bits, low byte first; sign extension from a negative short leaves
     * those bits unchanged.
     */
    static public byte[] intToBytes(int value) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte)(value);
        bytes[1] = (byte)(value >> 8);
        return bytes;
    }

    static public short[] toUnsignedShorts(byte[] src) {
        short[] out = new short[src.length];
        for (int i = 0; i < src.length; i++)
            out[i] = (short)(src[i] & 0xff);
        return out;
    }
}
