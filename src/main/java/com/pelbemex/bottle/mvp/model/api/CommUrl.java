/*
 * Static engine server addresses: a few absolute URLs, many leading-slash path suffixes, and MQTT
 * connection settings, all kept as plain strings.
 */
package com.pelbemex.bottle.mvp.model.api;

public class CommUrl {
    /**
     * Non-final, so it can be changed at run time; WARNREPORT below copies its value once when the
     * class initializes, so later changes to BASE_URL do not reach WARNREPORT.
     */
    public static String BASE_URL = "http://bottle-service.example/engine";

    public static final String dls = "http://bottle-service.example/engine/getOrganizationUrl";
    public static final String CreateInfo = "http://bottle-service.example/engine/getDeviceInfo";

    public static final String UPDATA = "http://bottle-service.example/engine/upgrade/upgradeResult";

    /**
     * Suffixes like this one hold no host, so they only form a request URL once joined to a base
     * such as BASE_URL.
     */
    public static String EQUIPMENTSTATUS = "/equipmentStatus"; //上报瓶子状态
    public static String retrieveRes = "/retrieveRes";
    public static String eventReport = "/eventReport"; //事务上报
    public static String updateAndroid = "http://bottle-service.example/engine/updateAndroid";//版本更新
    public static String updateNewAndroid = "http://192.168.99.104:8062/engine/updateNewAndroid";//对比版本更新地址
    public static String sendSms = "/sendSms";//发送短信
    public static String GAODE = "/updateDeviceGaoDe";//更改高德经纬度地址

    public static String updateDeviceStatus = "/updateDeviceStatus"; //上报设备状态
    public static String ScoreUpdate = "/addAndroidCast";   //充值信息上报
    public static String ADDIC = "/saveIcCard";     //IC卡上报
    public static String GETICLIST = "/getIcCardList";     //IC卡信息列表读取
    public static String getOrganizationInfo = "/getOrganizationInfo";
    public static String scanCodeCertification = "/scanCodeCertification"; //二维码登陆验证
    public static String LOGIN = "/getManagerInfo";//菜单设置登录
    public static String WARNREPORT = CommUrl.BASE_URL + "/warnReport"; //报警信息上报
    public static String FACE_SEARCH = "/faceSearch"; //人脸信息上传
    public static String FACE_REGIST = "/faceNewPerson"; //人脸信息上传供运维

    /**
     * The MQTT settings are mutable statics, so any code can reassign the credentials or broker
     * address at run time.
     */
    public static String mqttUserName = "MQTT_USERNAME";
    public static String mqttPassword = "MQTT_PASSWORD";
    public static String mqttUrl = "tcp://203.0.113.10:1883";
    public static String DingYue = "";
}
