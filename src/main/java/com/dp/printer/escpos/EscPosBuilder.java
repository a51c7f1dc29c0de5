/*
 * Builds ESC/POS byte sequences for a receipt printer: aligned text, QR codes, barcodes,
 * four-column rows and raster images. Every public method is static and returns one byte array,
 * made by joining small command arrays with ByteUtils.concat. The methods share no state other
 * than the three static command arrays, which nothing here modifies. Image paths scale a Bitmap to
 * a width rounded up to a multiple of 8, convert it to grayscale, then to one byte per pixel
 * through BitmapUtils. toRasterCommands then turns those pixels into one GS v 0 command per pixel
 * row. In most methods printMode picks the alignment: 3 is right, 2 is center and any other value
 * is left.
 */
package com.dp.printer.escpos;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.dp.checksum.ByteUtils;
import com.dp.dp_usblist.usb.BytesToText;

import java.io.UnsupportedEncodingException;

public final class EscPosBuilder {
	/**
	 * ESC @, which resets the printer; both column methods send it first so that earlier size or
	 * alignment settings do not carry into the row.
	 */
	private static byte[] INIT_COMMAND = { 0x1B, 0x40 };
	/**
	 * ESC $; each use is followed by a two-byte little-endian position from toLittleEndianBytes.
	 */
	private static byte[] SET_ABSOLUTE_POS = { 0x1B, 0x24 };
	private static byte[] NEWLINE = { '\r', '\n' };

	/**
	 * Returns the low 16 bits of value, low byte first, as the nL nH pair that follows ESC $;
	 * higher bits are dropped. For example 300 (0x12C) gives {0x2C, 0x01}, and 70000 gives the
	 * same bytes as 4464.
	 */
	private static byte[] toLittleEndianBytes(int value) {
		byte[] bytes = new byte[2];
		bytes[0] = ((byte) value);
		bytes[1] = ((byte) (value >> 8));
		return bytes;
	}
	
	

	/**
	 * Scales, grays and dithers the bitmap, then builds raster rows with mode 0 and no alignment
	 * prefix. The width rounds printWidth up to a multiple of 8, so 380 becomes 384. The height
	 * keeps the aspect ratio and is also rounded up to a multiple of 8, so a 300x101 source at
	 * width 384 gives 129 rows, then 136.
	 */
	public static byte[] toRasterBytes(Bitmap bitmap, int printWidth, int rasterMode)
    {
        int width = (printWidth + 7) / 8 << 3;

        int height = ((bitmap.getHeight() * width / bitmap.getWidth() + 7) / 8) << 3;
        // The resize runs only when the width differs. A bitmap already at the target width keeps
        // its own height, which then need not be a multiple of 8, and the rounded height is not
        // applied.
        if (bitmap.getWidth() != width)
            bitmap = BitmapUtils.resize(bitmap, width, height);
        bitmap = BitmapUtils.toGrayscale(bitmap);

        byte[] monoPixels;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        monoPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];

        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                bitmap.getWidth(), bitmap.getHeight());
        // Fills monoPixels with one byte per pixel. toRasterCommands uses these values as indexes
        // into lookup tables, so each must be 0 or 1.
        BitmapUtils.ditherToMono(pixels, bitmap.getWidth(), bitmap.getHeight(),
                monoPixels);
        int pixel = 0;
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        // Writes the mono result back into the bitmap, with 0 as white and any other value as
        // black.
        for (int y = 0; y < bitmapHeight; y++) {
            for (int x = 0; x < bitmapWidth; x++) {
                if (monoPixels[pixel] == 0)
                    bitmap.setPixel(x, y, Color.WHITE);
                else
                    bitmap.setPixel(x, y, Color.BLACK);
                pixel++;
            }
        }
        		
        return toRasterCommands(monoPixels, width, 0);
      
    }
	/**
	 * Uses the same scaling pipeline as bitmapToRaster, but with thresholdToMono in place of
	 * ditherToMono. The resize always runs here, so the height is always the rounded value. The
	 * output is an ESC a alignment command followed by the raster rows.
	 */
	public static byte[] toBitmapWithMode(Bitmap bitmap, int printWidth, int rasterMode, int printMode)
	  {
	
	    // Index 2 stays 0 from array initialization, giving ESC a 0.
	    byte[] alignLeft = new byte[3];
	    alignLeft[0] = 27;
	    alignLeft[1]=97;

	    byte[] alignCenter = new byte[3];
	    alignCenter[0] = 27;
        alignCenter[1] = 97;
        alignCenter[2] = 1;

        byte[] alignRight = new byte[3];
        alignRight[0] = 27;
        alignRight[1] = 97;
        alignRight[2] = 2;

        int width = (printWidth + 7) / 8 << 3;

        int height = ((bitmap.getHeight() * width / bitmap.getWidth() + 7) / 8) << 3;
        bitmap = BitmapUtils.resize(bitmap, width, height);
        bitmap = BitmapUtils.toGrayscale(bitmap);
        byte[] monoPixels;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        monoPixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
	                      bitmap.getWidth(), bitmap.getHeight());
        BitmapUtils.thresholdToMono(pixels, bitmap.getWidth(), bitmap.getHeight(),
	                      monoPixels);
       	return ByteUtils.concat(new byte[][] {
	                (printMode==3) ? alignRight:
	                	(printMode==2) ? alignCenter:alignLeft,
	                toRasterCommands(monoPixels, width, 0), });
      
    }
	/**
	 * Renders the view to a Bitmap and prints it at printWidth with raster mode 0. If rendering
	 * yields null, an empty array is returned rather than null.
	 */
	public static byte[] viewToBytes(View view,int printWidth, int printMode)
	  {
	    Bitmap bitmap = BitmapUtils.viewToBitmap(view);
	    if (bitmap != null)
	    {
	    	return bitmapToRaster(bitmap, printWidth, 0,printMode);
	    }
	    else
	    	return new byte[0];
	}
	/**
	 * Turns a space-separated hex string into bytes: the spaces are removed, then each pair of
	 * digits becomes one byte, high digit first. "1d 28 6b 0d" gives {0x1D, 0x28, 0x6B, 0x0D}.
	 * With an odd digit count the last digit is dropped, because the length is halved by integer
	 * division. A non-hex character makes Byte.decode throw NumberFormatException.
	 */
	private static byte[] hexToBytes(String sHex) {
	
		String[] splitHexString = sHex.split(" ");
		sHex = "";
		for (int i = 0; i < splitHexString.length; i++)
			sHex = sHex + splitHexString[i];
		
		byte[] src = new byte[sHex.length() / 2];
		for (int i = 0;i < src.length;i++) {
			String sHexHigh = sHex.substring(i * 2,i * 2 + 1);
			String sHexLow = sHex.substring(i * 2 + 1,i * 2 + 1 + 1);
			
			// Each digit is decoded on its own so that it fits in a byte. Shifting a high digit
			// such as 0xE by 4 gives a negative byte, but the OR still yields the right bit
			// pattern, 0xE0 plus the low digit.
			src[i] = (byte) ((byte) (Byte.decode("0x" + sHexHigh).byteValue() << 4) | Byte.decode("0x" + sHexLow).byteValue());
		}
		return src;
	}

    /**
     * Builds the QR sequence in this order: reset, module size, error correction level, store the
     * UTF-8 data, alignment, print, then one more GS ( k command with function 81. The store
     * command's length bytes count the data plus three.
     */
    public static byte[] makeQrCode(String data, int qrSize, int printMode)
    {
        byte[] alignLeft = new byte[3];
        alignLeft[0] = 27;
        alignLeft[1] = 97;

        byte[] alignCenter = new byte[3];
        alignCenter[0] = 27;
        alignCenter[1] = 97;
        alignCenter[2] = 1;

        byte[] alignRight = new byte[3];
        alignRight[0] = 27;
        alignRight[1] = 97;
        alignRight[2] = 2;
        // ESC @ resets the printer before the QR setup, clearing any earlier alignment or text
        // settings.
        byte[] escSeq = new byte[2];
        escSeq[0] = 27;
        escSeq[1] = 64;

        // Every branch builds GS ( k with pL 3, pH 0 (index 4 left at 0), cn 49 and fn 67, and
        // puts the module size n at index 7. qrSize 2, and 4 through 8, use that value as n; any
        // other value, including 3, gives n = 3.
        byte[] qrImgSize = new byte[8];

        if(qrSize==2)
        {

            qrImgSize = new byte[8];
            qrImgSize[0] = 29;
            qrImgSize[1] = 40;
            qrImgSize[2] = 107;
            qrImgSize[3] = 3;
            qrImgSize[5] = 49;
            qrImgSize[6] = 67;
            qrImgSize[7] = 2;


        }
        else if(qrSize==4)
        {
            qrImgSize = new byte[8];
            qrImgSize[0] = 29;
            qrImgSize[1] = 40;
            qrImgSize[2] = 107;
            qrImgSize[3] = 3;
            qrImgSize[5] = 49;
            qrImgSize[6] = 67;
            qrImgSize[7] = 4;
        }
        else if(qrSize==5){
            qrImgSize = new byte[8];
            qrImgSize[0] = 29;
            qrImgSize[1] = 40;
            qrImgSize[2] = 107;
            qrImgSize[3] = 3;
            qrImgSize[5] = 49;
            qrImgSize[6] = 67;
            qrImgSize[7] = 5;
        }
        else if(qrSize==6){
            qrImgSize = new byte[8];
            qrImgSize[0] = 29;
            qrImgSize[1] = 40;
            qrImgSize[2] = 107;
            qrImgSize[3] = 3;
            qrImgSize[5] = 49;
            qrImgSize[6] = 67;
            qrImgSize[7] = 6;
        }
        else if(qrSize==7){
            qrImgSize = new byte[8];
            qrImgSize[0] = 29;
            qrImgSize[1] = 40;
            qrImgSize[2] = 107;
            qrImgSize[3] = 3;
            qrImgSize[5] = 49;
            qrImgSize[6] = 67;
            qrImgSize[7] = 7;
        }
        else if(qrSize==8){
            qrImgSize = new byte[8];
            qrImgSize[0] = 29;
            qrImgSize[1] = 40;
            qrImgSize[2] = 107;
            qrImgSize[3] = 3;
            qrImgSize[5] = 49;
            qrImgSize[6] = 67;
            qrImgSize[7] = 8;
        }
        else{
            qrImgSize = new byte[8];
            qrImgSize[0] = 29;
            qrImgSize[1] = 40;
            qrImgSize[2] = 107;
            qrImgSize[3] = 3;
            qrImgSize[5] = 49;
            qrImgSize[6] = 67;
            qrImgSize[7] = 3;
        }


        // UTF-8 is a charset every Java platform must support, so the catch branch is not reached
        // in practice.
        byte byData[]=null;
        try {
        	byData = data.getBytes("UTF-8");
        }catch(UnsupportedEncodingException e)
        {
        	e.printStackTrace();
        }
        // fn 69 with n 48 selects the error correction level, which is the same on every call.
        byte[] qrSelectSize = new byte[8];
        qrSelectSize[0] = 29;
        qrSelectSize[1] = 40;
        qrSelectSize[2] = 107;
        qrSelectSize[3] = 3;
        qrSelectSize[5] = 49;
        qrSelectSize[6] = 69;
        qrSelectSize[7] = 48;
        byte[] qrSizeAdjust = {29,40,107};
        // "GS ( k" followed by the data length (+3) as a hex byte
        String strQrSize = "";
        // Writes pL, the low byte of data length + 3, where the 3 counts the cn fn m bytes in
        // qrCodeSave; pH, the high byte, is qrCodeSave[0]. A low byte under 16 gives a single hex
        // digit, so a "0" is added in front. For example 10 bytes gives "0d" and 20 bytes gives "17".
        if (((byData.length + 3) & 0xFF) > 15)
        	strQrSize = BytesToText.toHexString(qrSizeAdjust,0,3)+" "+ Integer.toHexString((byData.length + 3) & 0xFF);
        else
        	strQrSize = BytesToText.toHexString(qrSizeAdjust,0,3)+" 0"+ Integer.toHexString((byData.length + 3) & 0xFF);
        
        // Trace for 10 data bytes: the string is "1d 28 6b 0d", giving GS ( k pL. For 300 bytes
        // the count is 303 = 0x12F, so pL is 0x2F here and pH, which is 1, goes into
        // qrCodeSave[0].
        byte[] qrCodeSize = hexToBytes(strQrSize);

        // Index 0 is pH and completes the header begun by qrCodeSize. It must come directly
        // before byData.
        byte[] qrCodeSave = new byte[4];
        qrCodeSave[0] = (byte) ((byData.length + 3) >> 8);
        // Indexes 1 to 3 are cn 49, fn 80 and m 48, the store-data function; its pL/pH count these
        // three bytes plus byData.
        qrCodeSave[1] = 49;
        qrCodeSave[2] = 80;
        qrCodeSave[3] = 48;

        // fn 82 prints the stored symbol. The alignment command placed just before it decides
        // where the symbol lands.
        byte[] qrCodePrint = new byte[8];
        qrCodePrint[0] = 29;
        qrCodePrint[1] = 40;
        qrCodePrint[2] = 107;
        qrCodePrint[3] = 3;
        qrCodePrint[5] = 49;
        qrCodePrint[6] = 82;
        qrCodePrint[7] = 48;

        byte[] qrCodeStatus = new byte[8];
        qrCodeStatus[0] = 29;
        qrCodeStatus[1] = 40;
        qrCodeStatus[2] = 107;
        qrCodeStatus[3] = 3;
        qrCodeStatus[5] = 49;
        qrCodeStatus[6] = 81;
        qrCodeStatus[7] = 48;

        
        
        
        // printMode 1, and any value other than 2 or 3, both resolve to alignLeft, so both
        // branches emit the same bytes for those modes.
        if(printMode == 1){
        
        return ByteUtils.concat(new byte[][]{
                escSeq,
                qrImgSize,
                qrSelectSize,
                qrCodeSize,
                qrCodeSave,
                byData,
                alignLeft,
                qrCodePrint,
                qrCodeStatus,
        });
        
        }
        else{
        return ByteUtils.concat(new byte[][]{
        		escSeq,
                qrImgSize,
                qrSelectSize,
                qrCodeSize,
                qrCodeSave,
                byData,
                (printMode==3) ? alignRight :
                	(printMode==2) ? alignCenter : alignLeft,
                qrCodePrint,
                qrCodeStatus,
        });
    }
    }
    /**
     * Emits one line of GBK text: reset and line spacing, character size, alignment, the text,
     * then CR LF. ESC @ sits at the start of lineSpacingCommand, so that array must come first;
     * placed later, it would reset the size and alignment set before it.
     */
    public static byte[] printText(String text,int printMode,int textSize, int lineSpacing)
    {
     byte[] prefix = new byte[3];
     byte[] newLine = new byte[]{0x0D, 0x0A};
     byte[] size_01 = new byte[]{0x1D, 0x21, 0x00};
     byte[] size_02 = new byte[]{0x1D, 0x21, 0x11};
     byte[] size_03 = new byte[]{0x1D, 0x21, 0x10};
     byte[] size_04 = new byte[]{0x1D, 0x21, 0x01};
     byte[] lineSpacingCommand = new byte[5];
     // Only the exact values 10 through 60, in steps of 10, match. Each is written as the same
     // digits in hex, so 10 sends n = 0x10 (16) and 60 sends 0x60 (96). Any other value, including
     // 15, sends n = 0.
     if(lineSpacing==10)
     {
    	 lineSpacingCommand = new byte[]{
    			 0X1B,0X40,
    			 0X1B,0X33,0X10};
    
     }
     else if(lineSpacing==20)
     {
    	 lineSpacingCommand = new byte[]{
    			 0X1B,0X40,
    			 0X1B,0X33,0X20};
     }
     else if(lineSpacing==30)
     {
    	  lineSpacingCommand = new byte[]{
    			  0X1B,0X40,
    			  0X1B,0X33,0X30};
     }
     else if(lineSpacing==40)
     {
    	  lineSpacingCommand = new byte[]{
    			 0X1B,0X40,
    			 0X1B,0X33,0X40};
     }
     else if(lineSpacing==50)
     {
    	 lineSpacingCommand = new byte[]{
    			 0X1B,0X40,
    			 0X1B,0X33,0X50};
       }
     else if(lineSpacing==60)
     {
    	 lineSpacingCommand = new byte[]{
    			 0X1B,0X40,
    			 0X1B,0X33,0X60};
     }
     else{
    	  lineSpacingCommand = new byte[]{
    			 0X1B,0X40,
    			 0X1B,0X33,0X00};
     }
      
    // In GS ! n the high nibble widens and the low nibble heightens. So size 2 (0x11) doubles
    // both, 3 (0x10) doubles only the width, 4 (0x01) doubles only the height, and any other size
    // prints normally.
    byte[] sizeCommand;
    if(textSize==2)
    	sizeCommand=size_02;
    else if(textSize==3)
    	sizeCommand=size_03;
    else if(textSize==4)
    	sizeCommand=size_04;
	else sizeCommand=size_01;
   
    
   
   
        byte[] alignLeft = new byte[3];
        alignLeft[0] = 27;
        alignLeft[1] = 97;
     
        byte[] alignCenter = new byte[3];
        alignCenter[0] = 27;
        alignCenter[1] = 97;
        alignCenter[2] = 1;

        byte[] alignRight = new byte[3];
        alignRight[0] = 27;
        alignRight[1] = 97;
        alignRight[2] = 2;
        
        if(printMode == 3){
        	prefix = alignRight;
         }
         else if(printMode == 2){
        	 
        	prefix = alignCenter;
    
         }else
        	prefix = alignLeft;
        
    	 	
	    // String.getBytes replaces characters that GBK cannot map with the charset's replacement
	    // byte.
	    byte[] textByte=null;
	    try {
	    	textByte = text.getBytes("GBK");
	    } catch(UnsupportedEncodingException e)
	    {
	    	e.printStackTrace();
	    }
	    
       return ByteUtils.concat(new byte[][] {
                lineSpacingCommand,
                sizeCommand,
                prefix,
                textByte,
                newLine,
        });
           
    }
    /**
     * Builds a barcode: reset plus alignment, the position of the readable text (GS H), the height
     * (GS h), the module width (GS w), then GS k with a type, a length byte and the data. Height
     * and width are cast to byte, so only their low 8 bits are sent; 300 goes out as 44.
     */
    public static byte [] printBarcode(String text,int width, int height,int codeType,int textPosition,int printMode){
    
    	// Index 4 stays 0, giving ESC @ followed by ESC a 0. Every prefix starts with ESC @, so
    	// settings made before this call are reset.
    	byte[] alignLeft = new byte[5];
    	
        alignLeft[0] = 27;
        alignLeft[1] = 0x40;
        alignLeft[2] = 27;
        alignLeft[3] = 0X61;
       
    
     byte[] alignCenter = new byte[5];

        alignCenter[0] = 27;
        alignCenter[1] = 64;
        alignCenter[2] = 27;
        alignCenter[3] = 0X61;
        alignCenter[4] = 1;

        byte[] alignRight = new byte[5];
        alignRight[0] = 0X1B;
        alignRight[1] = 64;
        alignRight[2] = 0X1B;
        alignRight[3] = 0X61;
        alignRight[4] = 2;
       
      
        byte[] prefix =new byte[5];
            if(printMode == 3)
                prefix = alignRight;
             else if(printMode ==2)
           
            		prefix = alignCenter;
            	else
            		prefix = alignLeft;
            	
        
    byte[] cmd_height_01 = new byte[2];
    	cmd_height_01[0] = 0x1D;
    	cmd_height_01[1] = 0X68;
    		
    byte[] cmd_height_02= new byte[] { (byte) height };
    		
    byte[] cmd_width_01 = new byte[2];
    	cmd_width_01[0] = 0X1D;
    	cmd_width_01[1] = 0X77;
    	 
    byte [] cmd_width_02 = new byte[] { (byte) width };
    	
    byte [] cmd_text_pos;
    // textPosition 1, 2 or 3 is sent unchanged as n; any other value sends 0.
    if (textPosition == 1) 
		cmd_text_pos = new byte[] { 0x1D, 0x48, 0x01 };
	else if (textPosition == 2)
		cmd_text_pos = new byte[] { 0x1D, 0x48, 0x02 };
	else if (textPosition == 3)
		cmd_text_pos = new byte[] { 0x1D, 0x48, 0x03 };
	else
		cmd_text_pos = new byte[] { 0x1D, 0x48, 0x00 };
    	
    // getBytes() with no argument uses the platform default charset, unlike the GBK text methods.
    byte [] textByte = text.getBytes();	
    	
    // Only one length byte is sent, so data longer than 255 bytes wraps; 260 bytes sends 4.
    byte [] codeLength = new byte[] { (byte)textByte.length };
    	
    byte [] codeTypeCommand;
    // codeType 1 to 8 map to m = 0x41 to 0x48 (65 to 72), and anything else, including 0, sends
    // 0x49 (73). These m values take a length byte before the data, which is where codeLength sits
    // in the output.
    if (codeType == 1)
    	codeTypeCommand = new byte[] { 0x1D, 0x6B, 0x41 };
	else if (codeType == 2)
		codeTypeCommand = new byte[] { 0x1D, 0x6B, 0x42 };
	else if (codeType == 3)
		codeTypeCommand = new byte[] { 0x1D, 0x6B, 0x43 };
	else if (codeType == 4)
		codeTypeCommand = new byte[] { 0x1D, 0x6B, 0x44 };
	else if (codeType == 5)
		codeTypeCommand = new byte[] { 0x1D, 0x6B, 0x45 };
	else if (codeType == 6)
		codeTypeCommand = new byte[] { 0x1D, 0x6B, 0x46 };
	else if (codeType == 7)
		codeTypeCommand = new byte[] { 0x1D, 0x6B, 0x47 };
	else if (codeType == 8) {
		codeTypeCommand = new byte[] { 0x1D, 0x6B, 0x48 };
	} else {
		codeTypeCommand = new byte[] { 0x1D, 0x6B, 0x49 };
	}
    
	return ByteUtils.concat(new byte[][] {
            prefix,
            cmd_text_pos,
            cmd_height_01,
            cmd_height_02,
            cmd_width_01,
            cmd_width_02,
            codeTypeCommand,
            codeLength,
            textByte,
    });
	
    }
    /**
     * Prints one row of four GBK-encoded texts, each placed by ESC $ at its own absolute position.
     * Each formatN is that position, sent low byte first. If GBK is unsupported, the exception is
     * caught and an empty array is returned.
     */
    public static byte[] printFourColumns(String string1, int format1, String string2, int format2,
            String string3, int format3, String string4, int format4) {
        try {
            // Serialize the formats
            byte[] byteColFormat1 = toLittleEndianBytes(format1);
            byte[] byteColFormat2 = toLittleEndianBytes(format2);
            byte[] byteColFormat3 = toLittleEndianBytes(format3);
            byte[] byteColFormat4 = toLittleEndianBytes(format4);
           
            // Convert Strings to Bytes. Force encoding to GBK
            byte[] byteString1 = string1.getBytes("GBK");
            byte[] byteString2 = string2.getBytes("GBK");
            byte[] byteString3 = string3.getBytes("GBK");
            byte[] byteString4 = string4.getBytes("GBK");
           
            // Generate the resulting byte buffer
            return ByteUtils.concat(new byte[][] {
                    INIT_COMMAND,        // ESC @                   - Initialize printer
                    SET_ABSOLUTE_POS,    // ESC $                   - COL 1 FORMAT
                    byteColFormat1,      // nl nh
                    byteString1,         // Column 1 text
                    SET_ABSOLUTE_POS,    // ESC $                   - COL 2 FORMAT
                    byteColFormat2,      // (through COL 4 FORMAT)
                    byteString2,         // Column 2 text
                    SET_ABSOLUTE_POS,
                    byteColFormat3,
                    byteString3,         // Column 3 Text
                    SET_ABSOLUTE_POS,
                    byteColFormat4,
                    byteString4,
                    NEWLINE              // Finish the Line
            });
        }
        catch(UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return new byte[0];
        }
    }
    /**
     * Works like printFourColumns, but pads column 4 on the left with blanks, counting 13 position
     * units per character of string4 against printLth.
     */
    public static byte[] printFourColumnsWrapped(String string1, int format1, String string2, int format2,
            String string3, int format3, String string4, int format4, int printLth) {
        try {
            // Serialize the formats
            byte[] byteColFormat1 = toLittleEndianBytes(format1);
            byte[] byteColFormat2 = toLittleEndianBytes(format2);
            byte[] byteColFormat3 = toLittleEndianBytes(format3);
            byte[] byteColFormat4 = toLittleEndianBytes(format4);
           
            // Convert Strings to Bytes. Force encoding to GBK
            byte[] byteString1 = string1.getBytes("GBK");
            byte[] byteString2 = string2.getBytes("GBK");
            byte[] byteString3 = string3.getBytes("GBK");
            
            // Pad column 4 with leading blanks, assuming 13 units per character
            if(printLth > 13)
            {
	            // Counts characters, not GBK bytes. For example, printLth 200 and "12.50" give 200
	            // - 65 = 135, so 10 blanks are added. A lenAdjust of 13 or less adds none, and a
	            // printLth of 13 or less skips the padding entirely.
	            int lenAdjust = printLth - (string4.length()*13);
	            int numBlanks = 0;
	            
	            if (lenAdjust > 13)
	            	numBlanks = lenAdjust / 13;
	            
	
	            
	            for(int i=0;i<numBlanks;i++)
	            		string4=" "+string4;
	            
            }
            byte[] byteString4 = string4.getBytes("GBK");
           
            // Generate the resulting byte buffer
            return ByteUtils.concat(new byte[][] {
                    INIT_COMMAND,        // ESC @                   - Initialize printer
                    SET_ABSOLUTE_POS,    // ESC $                   - COL 1 FORMAT
                    byteColFormat1,      // nl nh
                    byteString1,         // Column 1 text
                    SET_ABSOLUTE_POS,    // ESC $                   - COL 2 FORMAT
                    byteColFormat2,      // (through COL 4 FORMAT)
                    byteString2,         // Column 2 text
                    SET_ABSOLUTE_POS,
                    byteColFormat3,
                    byteString3,         // Column 3 Text
                    SET_ABSOLUTE_POS,
                    byteColFormat4,
                    byteString4,
                    NEWLINE              // Finish the Line
            });
        }
        catch(UnsupportedEncodingException ex) {
            ex.printStackTrace();
            return new byte[0];
        }
    }
    // Packs one-byte-per-pixel data (0/1) into one "GS v 0" raster command per pixel row
    private static byte[] toRasterCommands(byte[] monoPixels, int width, int mode)
    {
        // bitN[v] is 0 when v is 0 and the bit's weight when v is 1, so each pixel value picks its
        // bit without a branch. The eighth pixel is added as it is, with weight 1.
        int[] bit7 = new int[2];
        bit7[1] = 128;
        int[] bit6 = new int[2];
        bit6[1] = 64;
        int[] bit5 = new int[2];
        bit5[1] = 32;
        int[] bit4 = new int[2];
        bit4[1] = 16;
        int[] bit3 = new int[2];
        bit3[1] = 8;
        int[] bit2 = new int[2];
        bit2[1] = 4;
        int[] bit1 = new int[2];
        bit1[1] = 2;

        // width must be a multiple of 8 and monoPixels.length a multiple of width; callers round
        // the width up to meet this. For width 384, bytesPerRow is 48 and each row command is 56
        // bytes. pos runs on across rows without a reset, because every row uses exactly width
        // pixels.
        int rows = monoPixels.length / width;
        int bytesPerRow = width / 8;
        int rowLength = bytesPerRow + 8;
        byte[] commands = new byte[rows * rowLength];
        int pos = 0;
        for (int row = 0; row < rows; row++)
        {
            int offset = row * rowLength;
            // The command is GS v 0 m xL xH yL yH. m keeps only bit 0 of mode, xL xH give the
            // bytes per row, and yL 1 with yH 0 make each command one pixel row tall.
            commands[offset] = 29;
            commands[offset + 1] = 118;
            commands[offset + 2] = 48;
            commands[offset + 3] = ((byte)(mode & 1));
            commands[offset + 4] = ((byte)(bytesPerRow % 256));
            commands[offset + 5] = ((byte)(bytesPerRow / 256));
            commands[offset + 6] = 1;
            commands[offset + 7] = 0;
            for (int col = 0; col < bytesPerRow; col++)
            {
                // The leftmost pixel goes to the most significant bit, so pixels 1,0,0,0,0,0,0,1
                // give 128 + 1 = 129 (0x81).
                commands[offset + 8 + col] = ((byte)(bit7[monoPixels[pos]] + bit6[monoPixels[pos + 1]]
                        + bit5[monoPixels[pos + 2]] + bit4[monoPixels[pos + 3]]
                        + bit3[monoPixels[pos + 4]] + bit2[monoPixels[pos + 5]]
                        + bit1[monoPixels[pos + 6]] + monoPixels[pos + 7]));
                pos += 8;
            }
        }
        return commands;
        
    }
    
    /**
     * Main image path, also used by viewToBytes and textToImageBytes. It sends the alignment
     * prefix from printMode, then the bitmap scaled, grayed and dithered, as raster rows in
     * rasterMode.
     */
    public static byte[] bitmapToRaster(Bitmap printBitmap, int printWidth, int rasterMode,int printMode)
    {
     // ESC a 0 – Align left
     // ESC a 1 – Align center

     byte[] alignLeft = new byte[3];
     alignLeft[0] = 27;
     alignLeft[1] = 97;
    
     byte[] alignCenter = new byte[3];
     alignCenter[0] = 27;
     alignCenter[1] = 97;
     alignCenter[2] = 1;

     byte[] alignRight = new byte[3];
     alignRight[0] = 27;
     alignRight[1] = 97;
     alignRight[2] = 2;
     byte[] prefix = new byte[3];
     if(printMode == 3)
         prefix = alignRight;
      else if(printMode ==2)
         prefix = alignCenter;
     	else
     		prefix = alignLeft;

     byte[] monoPixels;
     int width = (printWidth + 7) / 8 << 3;
    
     int height = ((printBitmap.getHeight() * width / printBitmap.getWidth() + 7) / 8) << 3;
     // As in toRasterBytes, a bitmap that already has the rounded width is not resized and keeps
     // its own height.
     if (printBitmap.getWidth() != width)
         printBitmap = BitmapUtils.resize(printBitmap, width, height);
     printBitmap = BitmapUtils.toGrayscale(printBitmap);

     int[] pixels = new int[printBitmap.getWidth() * printBitmap.getHeight()];
     monoPixels = new byte[printBitmap.getWidth() * printBitmap.getHeight()];

     printBitmap.getPixels(pixels, 0, printBitmap.getWidth(), 0, 0,
             printBitmap.getWidth(), printBitmap.getHeight());
     BitmapUtils.ditherToMono(pixels, printBitmap.getWidth(), printBitmap.getHeight(),
             monoPixels);
     
     	return ByteUtils.concat(new byte[][] {prefix,toRasterCommands(monoPixels, width, rasterMode), });
   }
    
    /**
     * Renders the text into a Bitmap of the given width and size, then prints it through
     * bitmapToRaster with the alignment from printMode; a null render gives an empty array.
     * bitmapToRaster rounds the width up to a multiple of 8, so a width of 380 prints 384 pixels
     * wide.
     */
    public static byte[] textToImageBytes(String text, int width, int textSize, int printMode) 
    {
    
        Bitmap textToPrint =  BitmapUtils.textToBitmap(text,width,textSize);
       
        if (textToPrint != null) {

        	return bitmapToRaster(textToPrint, width, 0, printMode);
        } else {
            return new byte[0];
        }

  }
  
   
}
