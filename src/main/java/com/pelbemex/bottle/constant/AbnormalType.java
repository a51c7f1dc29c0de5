package com.pelbemex.bottle.constant;

/**
 * @CreateClassName: AbnormalType
 */
public class AbnormalType {

    public static final int NORMAL = 0 ;//正常

    public static final int NOTUSED = 1 ; //未使用

    public static final int OPENDOOR = 2 ;//开门异常

    /**
     * Codes skip 3 to 10; the abnormal values start again at 11.
     */
    public static final int ELECTRIC = 11 ;//供电异常

    public static final int COMMUNICATION = 12 ;//通信异常

    public static final int WEIGHT  = 13 ;//重量异常
}
