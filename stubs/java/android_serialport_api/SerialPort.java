package android_serialport_api;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Stand-in for android_serialport_api.SerialPort (a device; the real one opens a tty through JNI and
 * sets its baud rate). This one opens the device file read-write as streams; baudrate and flags are
 * not applied. The system property serialport.path replaces the path, so runs point it at one end of
 * a socat pty pair whose other end is the board stand-in (stubs/board/board.py).
 */
public class SerialPort {
    private final RandomAccessFile file;
    private final FileInputStream inputStream;
    private final FileOutputStream outputStream;

    public SerialPort(File device, int baudrate, int flags) throws SecurityException, IOException {
        File path = new File(System.getProperty("serialport.path", device.getPath()));
        if (!path.exists()) {
            throw new FileNotFoundException(path.getPath());
        }
        file = new RandomAccessFile(path, "rw");
        FileDescriptor fd = file.getFD();
        inputStream = new FileInputStream(fd);
        outputStream = new FileOutputStream(fd);
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }

    public void close() {
        try {
            file.close();
        } catch (IOException e) {
        }
    }
}
