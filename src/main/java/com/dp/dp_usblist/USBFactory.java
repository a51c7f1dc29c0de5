/*
 * Singleton front end for a USB receipt and label printer. Print and label methods build a command
 * byte array, either inline or through EscPosBuilder and BytesToText, and write it to one static
 * UsbPort. Receipt commands go through CommandSender.send and label commands through
 * CommandSender.sendLabel, while Sendbyte and a few methods write to the port directly. connectUsb
 * opens the connection on that port and CloseUSB closes it for every caller. Status methods write
 * a query, sleep 200 ms, then read up to 13 bytes and turn them into text.
 */
package com.dp.dp_usblist;

import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.View;

import com.dp.dp_usblist.usb.BytesToText;
import com.dp.dp_usblist.usb.CommandSender;
import com.dp.dp_usblist.usb.UsbDriver;
import com.dp.dp_usblist.usb.UsbPort;
import com.dp.checksum.ByteUtils;
import com.dp.printer.escpos.BitmapUtils;
import com.dp.printer.escpos.EscPosBuilder;

import java.util.Random;

/**
 * USB 打印机执行管线
 *
 * 特点：① 单例模式；② 条形码/二维码打印；③ 支持切纸；④ 标签打印；⑤ 图片打印
 * 调用方法：
 *        USBFactory usb = USBFactory.getUsbFactory();
 *        usb.connectUsb(usbManager, device) //连接USB设备
 */
public class USBFactory {
    /**
     * Shared by every method; the singleton keeps no connection state of its own.
     */
    private static final UsbPort port = new UsbPort();
    private static final UsbDriver backupPort = new UsbDriver();
    private static USBFactory instance;
    /**
     * Set to a value from 1 to 50 when getUsbFactory first creates the instance.
     */
    public static int randomprintcount = 0;
    public static final int CallBackData = 0x0001;

    private USBFactory() {
    }

    /**
     * Builds the ESC a alignment prefix (27, 97) with its third byte left at zero; mode "3" or "2"
     * replaces it with an empty array, while null or any other string returns the three-byte
     * prefix.
     */
    public static byte[] Align(String mode) {
        byte[] align = new byte[3];
        align[0] = 27;
        align[1] = 97;


        if (mode != null) {
            byte[] cmdRight = {};
            byte[] empty = {};
            if (mode.equals("3")) {
                align = cmdRight;
            } else if (mode.equals("2")) {
                align = empty;
            }
        }


        return align;
    }

    /**
     * Creates the instance lazily on the first call and returns that same one afterwards, so the
     * random count is set only once.
     */
    public static USBFactory getUsbFactory() {
        if (instance == null) {
            instance = new USBFactory();
            randomprintcount = new Random().nextInt(50) + 1;
        }
        return instance;
    }

    //排版
    public void Align_Type(String type) {
        // Same selection as Align, but the chosen bytes are sent at once through CommandSender
        // instead of being returned.
        byte[] prefix = new byte[3];
        prefix[0] = 27;
        prefix[1] = 97;

        if (type != null) {
            byte[] cmdRight = {};
            byte[] empty = {};
            if (type.equals("3")) {
                prefix = cmdRight;
            } else if (type.equals("2")) {
                prefix = empty;
            }
        }

        CommandSender.send(prefix, port);
    }

    //标签校正
    public void Calibration() {
        // is_connecusb writes a zero byte as a side effect, so the printer receives it before the
        // two-byte command.
        if (is_connecusb()) {
            byte[] cmd = new byte[]{0x1F, 0x63};
            port.write(cmd, 0, 2);
        }
    }

    //检测是否缺纸
    public boolean Check_Paper() {
        this.Sendbyte(new byte[]{});
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        byte[] res = new byte[13];
        // Reads with a 400 timeout, twice that of Check_Paper2, and reduces the reply to a boolean
        // through substring tests on its text.
        port.read(res, 0, 13, 400);
        String str = BytesToText.bytesToString(res, 0, res.length).trim();
        return str.indexOf("") < 0 && str.indexOf("") < 0 && str.indexOf("50") < 0 && str.indexOf("72") < 0;
    }

    //检测是否缺纸
    public String Check_Paper2() {
        // Returns the trimmed reply text itself, leaving its meaning to the caller.
        this.Sendbyte(new byte[]{});
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        byte[] res = new byte[13];
        port.read(res, 0, 13, 200);
        return BytesToText.bytesToString(res, 0, res.length).trim();
    }

    //检测是否缺纸
    public String Check_Paper552c() {
        // Writes before sleeping, and reads with a 500 timeout, the longest of the three status
        // methods.
        byte[] cmd = {};
        port.write(cmd, 0, 5);
        byte[] c = new byte[13];

        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        port.read(c, 0, 13, 500);
        return BytesToText.bytesToString(c, 0, c.length).trim();
    }

    //USB关闭
    public void CloseUSB() {
        // Closes the static port, so the connection ends for every user of the singleton.
        port.close();
    }

    public void GapCut() {
        // Sends 0x1D 0x56 0x42 with the fourth byte left at zero, after the zero byte from the
        // connection check.
        if (is_connecusb()) {
            byte[] code = new byte[4];
            code[0] = 0x1D;
            code[1] = 0x56;
            code[2] = 0x42;
            this.Sendbyte(code);
        }
    }

    /**
     * 标签处理
     **/

    public void LabelBegin(int width, int high) {
        CommandSender.sendLabel(new byte[]{}, port);
    }

    public void Labelend() {
        // Six bytes with positions 2 and 5 left zero; concat over a single array returns a copy of
        // it.
        byte[] end = new byte[6];
        end[0] = 0x1A;
        end[1] = 0x5D;
        end[3] = 0x1A;
        end[4] = 0x4F;
        CommandSender.sendLabel(ByteUtils.concat(new byte[][]{end}), port);
    }

    public void LableText(int x, int y, int height, int width, String str) {
        CommandSender.sendLabel(BytesToText.labelText(x, y, height, width, str), port);
    }

    public void LableText(int x, int y, int height, int width, int rotation, String str) {
        CommandSender.sendLabel(BytesToText.labelRotatedText(x, y, height, width, rotation, str), port);
    }

    public void LableBarcode(int x, int y, int width, int height, int rotation, String str) {
        // Passes x and y in the first two positions and a fixed 12 third, so its parameters fill
        // the builder one slot earlier than in the other overload.
        CommandSender.sendLabel(BytesToText.labelBarcode(x, y, 12, width, height, rotation, str), port);
    }

    public void LableBarcode(int dir, int x, int y, int type, int height, int rotation, String str) {
        CommandSender.sendLabel(BytesToText.labelBarcode(dir, x, y, type, height, rotation, str), port);
    }

    public void LableImage(int x, int y, int rotation, Bitmap bitmap) {
        CommandSender.sendLabel(BytesToText.labelImage(x, y, rotation, bitmap), port);
    }

    public void LabelQRCode(int x, int y, int size, String str) {
        CommandSender.sendLabel(BytesToText.labelQrCode(x, y, size, 0, str), port);
    }

    /**
     * USB打印切纸类型
     **/
    //普通切纸
    public void PaperCut() {
        CommandSender.send(new byte[]{0x1B, 0x6D}, port);
    }

    //全切（切断）
    public void PaperAllCut() {
        CommandSender.send(new byte[]{0x1B, 0x69}, port);
    }


    public void Sendbyte(byte[] b) {
        // Writes the whole array straight to the port, bypassing CommandSender.
        port.write(b, 0, b.length);
    }

    public boolean connectUsb(UsbManager usbManager, UsbDevice usbDevice) {
        // Delegates to the shared port; later commands go through whatever connection this call
        // opens.
        return port.connect(usbManager, usbDevice);
    }

    public boolean is_connecusb() {
        // Writes one zero byte before asking the port for its state, so every check also sends
        // that byte to the printer.
        byte[] ready = new byte[1];
        port.write(ready, 0, 1);
        return port.isConnected();
    }

    public void PrintTestPage() {
        //打印自检页
        if (is_connecusb()) {
            byte[] cmd = new byte[]{};
            port.write(cmd, 0, 4);
        }
    }


    public void PrintText(String text, int fontSize, int align, int numcount) {
        byte[] data = EscPosBuilder.printText(text, align, fontSize, numcount);
        CommandSender.send(data, port);
    }


    public void PrintTextImage(String text, int fonhsize, int align, int dir) {
        byte[] data = EscPosBuilder.textToImageBytes(text, fonhsize, align, dir);
        CommandSender.send(data, port);
    }

    /***
     *
     * 一维条形码
     * **/
    public void PrintBarcode(String value, int type, int height, int k, int size, int rotation) {
        byte[] data = EscPosBuilder.printBarcode(value, type, height, k, size, rotation);
        CommandSender.send(data, port);
    }

    /**
     * 二维码打印
     **/

    public void PrintQR(String qrStr, int qrsize) {
        // Uses style 0x02 as the default for this two-argument overload.
        byte[] qrCode = EscPosBuilder.makeQrCode(qrStr, qrsize, 0x02);
        CommandSender.send(qrCode, port);
    }

    /**
     * 二维码打印
     **/

    public void PrintQR(String qrStr, int qrsize, int style) {
        byte[] qrCode = EscPosBuilder.makeQrCode(qrStr, qrsize, style);
        CommandSender.send(qrCode, port);
    }

    /**
     * 多列
     **/
    public void Printcolumncontent(String text, int width, String aligin, int font, String text1, int width1, String aligin1, int font1) {
        byte[] res = EscPosBuilder.printFourColumns(text, width, aligin, font, text1, width1, aligin1, font1);
        // Column rows are written raw through Sendbyte rather than through CommandSender.
        this.Sendbyte(res);
    }


    public void Printcolumncontent(String text, int width, String aligin, int font, String text1, int width1, String aligin1, int font1, int mode) {
        byte[] res = EscPosBuilder.printFourColumnsWrapped(text, width, aligin, font, text1, width1, aligin1, font1, mode);
        this.Sendbyte(res);

    }

    /**
     * 图片打印
     **/
    public void PrintImage(Bitmap inputBitmap, int width, int height, int style) {
        byte[] data = EscPosBuilder.bitmapToRaster(inputBitmap, width, height, style);
        CommandSender.send(data, port);
    }

    public void PrintImage(Bitmap inputBitmap, int mode) {
        byte[] data = EscPosBuilder.toRasterBytes(inputBitmap, mode,0);
        CommandSender.send(data, port);
    }

    public void PrintPicture(Bitmap inputBitmap, int mode, int align) {
        byte[] data = EscPosBuilder.toBitmapWithMode(inputBitmap, mode, 0, align);
        CommandSender.send(data, port);
    }

    public void PrintViewImage(View inputView, int width, int align) {
        byte[] bitmap = EscPosBuilder.viewToBytes(inputView, width, align);
        CommandSender.send(bitmap, port);
    }

    public void LableViewImage(int x, int y, int m, View inputView) {
        Bitmap bitmap = BitmapUtils.viewToBitmap(inputView);
        byte[] image = null;
        // A view that yields no bitmap produces an empty label command instead of an exception.
        if (bitmap != null) {
            image = BytesToText.labelImage(x, y, m, bitmap);
        } else {
            image = new byte[]{};
        }

        CommandSender.sendLabel(image, port);
    }

    //标签
    public void LableTextImage(int x, int y, int width, int height, String text) {
        // The text is rendered to a bitmap of the given size first, so the printer receives image
        // data, not text; a null bitmap sends an empty label command.
        Bitmap pic = BitmapUtils.textToBitmap(text, width, height);//将字符串转化为Bitmap
        byte[] image = null;
        if (pic != null) {
            image = BytesToText.labelImage(x, y, width, pic);
        } else {
            image = new byte[]{};
        }
        CommandSender.sendLabel(image, port);
    }

}
