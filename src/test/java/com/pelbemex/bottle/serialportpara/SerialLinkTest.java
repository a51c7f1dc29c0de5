/*
 * Exercises the serial link below SerialPortService: the port path comes from the
 * "serialport.path" system property, so a temp file can serve as the board's end for reading and
 * writing. Frames read from the file, or fed straight to the receive listener, must come out as
 * EventBusCarrier events with the right type and value, and a frame whose CRC does not match is
 * dropped. sendData must write 8-byte frames whose first seven bytes pass the service's own CRC
 * check, and opening a path with no device gives null.
 */
package com.pelbemex.bottle.serialportpara;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbemex.bottle.app.AppLifecyclesImpl;
import com.pelbemex.bottle.app.service.SerialPortService;
import com.pelbemex.bottle.app.utils.EventBusCarrier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The serial link: SerialPortUtils over the SerialPort stand-in, with a file as the board's end. */
@RunWith(RobolectricTestRunner.class)
public class SerialLinkTest {
    /**
     * Collects every EventBusCarrier posted while registered, in delivery order.
     */
    public static class Events {
        final List<EventBusCarrier> got = new ArrayList<>();

        @Subscribe
        public void on(EventBusCarrier carrier) {
            got.add(carrier);
        }
    }

    @After
    public void tearDown() {
        // The property is global to the JVM; clearing it stops one test's path leaking into the
        // next.
        System.clearProperty("serialport.path");
    }

    /**
     * Writes the bytes to a fresh temp file and makes it the port, returning it so a test can read
     * back what was written.
     */
    private static File port(byte[] content) throws Exception {
        File file = File.createTempFile("port", ".bin");
        file.deleteOnExit();
        Files.write(file.toPath(), content);
        System.setProperty("serialport.path", file.getPath());
        return file;
    }

    @Test
    public void countFrameFromBoardReachesEvent3() throws Exception {
        // board.py's "count 300": 0B 03 0A 00 | 00 2C 01 | CRC low, high | 0D
        port(new byte[]{0x0B, 0x03, 0x0A, 0x00, 0x00, 0x2C, 0x01, (byte) 0xE4, (byte) 0xF2, 0x0D});
        // A plain SerialPortUtils, so the service opens and reads the temp file.
        AppLifecyclesImpl.serialPortUtils = new SerialPortUtils();
        Events events = new Events();
        // Registered before the service starts so no event is missed.
        EventBus.getDefault().register(events);
        try {
            Robolectric.buildService(SerialPortService.class).create().startCommand(0, 1);
            // Up to 250 turns of 20 ms, about 5 seconds, until the first event arrives.
            for (int i = 0; i < 250 && events.got.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(1, events.got.size());
        assertEquals("3", events.got.get(0).getEventType());
        assertEquals("300", events.got.get(0).getObject());
    }

    @Test
    public void buffersQueuedBeforeTheDecodeAreEachDecodedAndACorruptOneIsDropped() {
        // One-element array so the anonymous subclass can hand out the listener the service
        // registers.
        SerialPortUtils.ReceiveListener[] listener = new SerialPortUtils.ReceiveListener[1];
        AppLifecyclesImpl.serialPortUtils = new SerialPortUtils() {
            @Override
            public void setReceiveListener(ReceiveListener receiveListener) {
                listener[0] = receiveListener;
            }
        };
        // No port can open, so the only input is what the test passes to the listener.
        System.setProperty("serialport.path", "/nonexistent/ttyS4");
        Robolectric.buildService(SerialPortService.class).create().startCommand(0, 1);
        byte[] count = {0x0B, 0x03, 0x0A, 0x00, 0x00, 0x2C, 0x01, (byte) 0xE4, (byte) 0xF2, 0x0D};
        byte[] corrupt = count.clone();
        // One changed data byte and the CRC no longer matches.
        corrupt[5] = 0x2D;
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            listener[0].dataReceive(new byte[]{0x0B, 0x02, 0x08, 0x00, 0x01, (byte) 0xC0, 0x7B, 0x0D}, 8);
            listener[0].dataReceive(corrupt, 10);
            listener[0].dataReceive(count, 10);
            // One idle delivers all events the three buffers produced.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(events);
        }
        // Two events in feed order: the corrupt frame yields none.
        assertEquals(2, events.got.size());
        assertEquals("2", events.got.get(0).getEventType());
        assertEquals("1", events.got.get(0).getObject());
        assertEquals("300", events.got.get(1).getObject());
    }

    @Test
    public void sendDataWritesDoorAndEndFrames() throws Exception {
        File file = port(new byte[0]);
        SerialPortUtils utils = new SerialPortUtils();
        utils.openSerialPort();
        // Head 10 is 0x0A, as in the next call.
        utils.sendData(10, 0x02, 0x08, 1);
        utils.sendData(0x0a, 0x07, 0x08, 0x01);

        byte[] written = Files.readAllBytes(file.toPath());
        assertArrayEquals(new byte[]{0x0A, 0x02, 0x08, 0x00, 0x01, (byte) 0xFD, (byte) 0xBB, 0x0D,
                0x0A, 0x07, 0x08, 0x00, 0x01, (byte) 0xFD, 0x77, 0x0D}, written);
        // Frames are 8 bytes, so start takes 0 and 8.
        for (int start = 0; start < 16; start += 8) {
            // the CRC span the service checks: everything but the closing byte
            assertTrue(SerialPortService.crcDeviceData(
                    SerialPortService.toIntArray(Arrays.copyOfRange(written, start, start + 7))));
        }
    }

    @Test
    public void openSerialPortGivesNullWithoutDevice() {
        System.setProperty("serialport.path", "/nonexistent/ttyS4");
        assertNull(new SerialPortUtils().openSerialPort());
    }
}
