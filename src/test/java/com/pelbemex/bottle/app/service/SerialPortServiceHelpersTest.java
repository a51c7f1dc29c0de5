/*
 * Checks SerialPortService's static helpers: the CRC check on a frame, byte and hex conversions,
 * and the form upload. For upData, the default ProxySelector sends every connection to a local
 * MockWebServer, so the fixed host is never resolved. The old selector is put back in finally.
 */
package com.pelbemex.bottle.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The static helpers of SerialPortService on known inputs. */
@RunWith(RobolectricTestRunner.class)
public class SerialPortServiceHelpersTest {

    @Test
    public void crcDeviceDataChecksLowByteFirstTail() {
        // CRC-16/MODBUS of "123456789" is 0x4B37
        int[] data = {'1', '2', '3', '4', '5', '6', '7', '8', '9', 0x37, 0x4B};
        assertTrue(SerialPortService.crcDeviceData(data));
        // One changed data value makes the same tail fail the check.
        data[4] = '0';
        assertFalse(SerialPortService.crcDeviceData(data));
    }

    @Test
    public void byteAndHexConversions() {
        byte[] b = {0x78, 0x56, 0x34, (byte) 0x92};
        assertEquals(240, SerialPortService.byte2int((byte) 0xF0));
        // With an odd count of digits the trailing one is dropped, so 41425 reads as 41 42.
        assertEquals("AB", SerialPortService.hexStr2Str("41425"));
        assertEquals("AB", SerialPortService.hexToString("4142"));
        assertEquals("0AFF", SerialPortService.bytes2HexString(new byte[]{0x0A, (byte) 0xFF}));
        // bytesToInt reads b[0] as the lowest byte and bytesToInt2 as the highest, so the same
        // four bytes give 0x92345678 and 0x78563492.
        assertEquals(0x92345678, SerialPortService.bytesToInt(b, 0));
        assertEquals(0x78563492, SerialPortService.bytesToInt2(b, 0));
        // The first argument is the low byte: (1, 2) gives 0x0201.
        assertEquals(0x0201, SerialPortService.byteToInt((byte) 1, (byte) 2));
        // Bytes become unsigned ints, so 0xFF is 255, not -1.
        assertEquals(255, SerialPortService.toIntArray(new byte[]{(byte) 0xFF})[0]);
    }

    @Test
    public void upDataPostsTheForm() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse());
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        ProxySelector old = ProxySelector.getDefault();
        // the fixed host is reached through a proxy at the local server
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public java.util.List<Proxy> select(java.net.URI uri) {
                return java.util.Collections.singletonList(new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress("127.0.0.1", server.getPort())));
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException e) {
            }
        });
        try {
            Hawk.init(org.robolectric.RuntimeEnvironment.getApplication()).build();
            Hawk.put("deviceId", "D7");
            SerialPortService.upData("BC123", "Tom");
            RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
            // Through an HTTP proxy the request line carries the absolute URL, which shows the
            // fixed host and path that upData targets.
            assertEquals("POST http://bottle-service.example/kky/device HTTP/1.1", request.getRequestLine());
            // deviceId comes from Hawk and the other two fields from the arguments, form-encoded
            // in that order.
            assertEquals("deviceId=D7&deviceNo=BC123&userName=Tom", request.getBody().readUtf8());
        } finally {
            ProxySelector.setDefault(old);
            server.shutdown();
        }
    }
}
