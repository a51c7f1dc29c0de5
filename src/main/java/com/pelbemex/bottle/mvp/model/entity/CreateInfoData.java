/*
 * Envelope for the device initialization response, holding one CreateInfo.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class CreateInfoData extends BaseEntity {
    public CreateInfo data;
}
