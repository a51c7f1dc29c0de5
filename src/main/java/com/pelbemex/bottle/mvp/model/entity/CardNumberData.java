/*
 * Scan-code check response envelope carrying a single CardNumber payload.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class CardNumberData extends BaseEntity {
    public CardNumber data;
}
