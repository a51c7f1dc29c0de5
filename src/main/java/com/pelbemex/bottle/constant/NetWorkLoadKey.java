/*
 * Shared constants: string lookup keys such as "baseurl" or "token", small numeric strings, one
 * C-prefixed code, and integer indexes for screens. Several names hold the same value, so code
 * that reads by one name also sees values stored under another.
 */
package com.pelbemex.bottle.constant;

public class NetWorkLoadKey {
    public static final String BASEURL = "baseurl";
    public static final String FEATURES = "features";
    public static final String ISOLDVERSION = "isOldVersion";
    public static final String IMAGE = "image";
    public static final String IMGS = "imgs";
    public static final String TOKEN = "token";
    public static final String GETTOKEN = "gettoken";
    public static final String REGISTER = "register";
    public static final String type = "type";
    /**
     * CREATEIMAGE holds the same string as IMAGE, so wherever these are used as keys, both names
     * address the same entry.
     */
    public static final String CREATEIMAGE = "image";
    public static final String CUSTOMERID = "createImage";
    public static final String MQTTURL = "mqtturl";
    public static final String MQTTPASS = "mqttpass";
    public static final String MQTTNAME = "mqttname";
    public static final String LINKMQTT = "linkmqtt";
    public static final String VIDEO = "video";
    public static final String VIDEOONE = "/one.mp4";
    public static final String CREATEINFO = "createInfo";
    public static final String BOTTLE_NUM = "bottlenumber";
    public static final String SCOREDATA = "scoredata";
    public static final String CARDNUMBEER = "cardNumber";
    public static final String LOGLAT = "loglat";
    public static final String INNERNUMBER = "innernumber";

    public static final String DEVICEID = "deviceId";
    public static final String WEIGHT = "weight";
    public static final String PASSWORD3 = "password";
    /**
     * BACKWEIGHT, OPENDOOR and INSPECTIONDOOR hold the same strings as EventType.NUM, OPENDOOR and
     * BOTTOMDOOR ("3", "2" and "4"), so they compare equal to those event codes.
     */
    public static final String BACKWEIGHT = "3";
    public static final String OPENDOOR = "2";
    public static final String boardId = "boardId";
    public static final String INSPECTIONDOOR = "4";
    /**
     * UPSTATE uses the same C-plus-digits form as the MqttType codes but matches none of them.
     */
    public static final String UPSTATE = "C103";
    public static final int One = 1;
    public static final int Two = 2;
    public static final int Three = 3;
    public static final int Zero = 0;
    public static final int NegativeOne = -1;
    /**
     * ONE and OPEN are both "1", and ZERO, CLOSE and NORMAL are all "0", so these names cannot be
     * told apart by value.
     */
    public static final String ONE = "1";
    public static final String ZERO = "0";
    public static final String OPEN = "1";
    public static final String CLOSE = "0";
    public static final String DOWNLOAD = "download";
    public static final String INNERBARREL = "innerBarrel";
    public static final String FACE = "face";
    public static final String NORMAL = "0";
    /**
     * Screen indexes run from 0 to 7 in this order with no gaps. A new screen needs the next free
     * number, because a reused number would equal an existing screen.
     */
    public static final int MAINFRAGMENT = 0;
    public static final int FACEFRAGMENT = 1;
    public static final int CODEFRAGMENT = 2;
    public static final int SCANFRAGMENT = 3;
    public static final int DELIVERYFRAGMENT = 4;
    public static final int SCOREFRAGMENT = 5;
    public static final int ADMINLOGINFRAGMENT = 6;
    public static final int ADMINFRAGMENT = 7;
    public static final String PASSWORD = "passWord";
    /**
     * TOURIST is the string "-2", unlike NegativeOne, which is the int -1.
     */
    public static final String TOURIST = "-2";
    public static final String USERNAME = "userName";

    public static final String USERID = "userId";
    public static final String ADMIN = "admin";

    public static final String ADMINEDIT = "adminedit";
    public static final String ADMINIC = "adminic";

    public static final String ADMINCODE = "admincode";
    public static final String ADMINICLIST = "adminIcList";

    public static final String hR = "hr_2023" ;
    public static final String ADMIN_IC_OPERATION_TYPE = "icOperationType" ;

    public static final String SHAKE = "shake" ;

}
