/*
 * Unit tests for the CRC engine and byte helpers: a CRC-16 over a fixed check string,
 * repeatability of runRounds, and offset and length handling in the byte utilities.
 */
package com.dp.checksum;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChecksumTest {

    @Test
    public void crc16OfCheckStringIsCcittFalse() {
        CrcEngine.initTables();
        short[] data = CrcEngine.toUnsignedShorts("123456789".getBytes(StandardCharsets.US_ASCII));
        assertEquals((short) 0x29B1, CrcEngine.crc16(data, data.length));
        // intToBytes puts the low byte first: 0x29B1 becomes B1 29.
        assertArrayEquals(new byte[] {(byte) 0xB1, 0x29}, CrcEngine.intToBytes(0x29B1));
    }

    @Test
    public void runRoundsGivesTheSameResultEachCall() {
        CrcEngine.initTables();
        byte[] first = new byte[4];
        byte[] second = new byte[4];
        CrcEngine.runRounds(first, new byte[] {1, 2, 3, 4}, new byte[] {5, 6});
        CrcEngine.runRounds(second, new byte[] {1, 2, 3, 4}, new byte[] {5, 6});
        // The all-zero check shows that runRounds wrote into first; the equality shows that two
        // calls with the same inputs give the same bytes.
        assertFalse(Arrays.equals(new byte[4], first));
        assertArrayEquals(first, second);
    }

    @Test
    public void byteHelpersHonourOffsetsAndLengths() {
        byte[] frame = new byte[6];
        // Copies 2 bytes from source offset 1 to frame offset 2: the values 2 and 3 land at
        // indexes 2 and 3.
        ByteUtils.copyIntoFrame(new byte[] {1, 2, 3, 4}, 1, frame, 2, 2);
        assertArrayEquals(new byte[] {0, 0, 2, 3, 0, 0}, frame);
        assertEquals(3, ByteUtils.randomBytes(3).length);
        assertEquals(16, ByteUtils.randomBytes(16).length);
        // The empty middle array adds nothing to the result.
        assertArrayEquals(new byte[] {1, 2, 3}, ByteUtils.concat(new byte[][] {{1}, {}, {2, 3}}));
    }
}
