/*
 * Device setup payload from the initialize call: device identity, QR code URL and access keys.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class CreateInfo {
    public String deviceName;
    public String deviceId;
    public String qrCodeUrl;
    public String productKey;
    public String deviceSecret;
    public String accessSecret;
}
