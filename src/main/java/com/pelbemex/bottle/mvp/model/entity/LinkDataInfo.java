/*
 * Device link credentials: product key, device name and two secret values.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class LinkDataInfo {
    public String productKey;
    public String deviceName;
    public String deviceSecret;
    public String accessSecret;
}
