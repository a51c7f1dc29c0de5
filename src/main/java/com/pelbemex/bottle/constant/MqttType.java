/*
 * String command codes, each the letter C followed by digits; all seventeen values differ, so a
 * received code matches at most one constant here.
 */
package com.pelbemex.bottle.constant;

/**
 * @CreateClassName: MqttType
 */
public class MqttType {
    public static final String BASEURL = "C200";
    public static final String FACE = "C600";
    public static final String LOCALINFO = "C700";
    public static final String DELETEALL = "C800";
    public static final String OPENDEVICE = "C900";
    public static final String TOKEN = "C1000";
    public static final String VERSIONUP = "C100";
    public static final String VERSIONUPME = "C101";//本地模拟Me
    /**
     * These are compared as whole strings, so C20000 and C200 are different codes even though one
     * starts with the other, and a prefix test would mix them up.
     */
    public static final String RESTART = "C20000";
    public static final String VIDEO = "C40000";
    public static final String RESTARTSWOFT = "C30000";
    public static final String OPENDOOR = "C51";//开投放口
    public static final String OPENDOWNDOOR = "C54";//开抽屉
    public static final String UP = "C102";//机器升级
    public static final String UPHAND = "C104";//村回收人扫码
    public static final String WATER = "C1100";//模拟 称重
    public static final String LONGOLD = "C1200";//模拟 老版本升级
}
