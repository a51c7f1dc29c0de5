/*
 * Delivery score response envelope; data holds totals and per-item Score rows.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class ScoreData extends BaseEntity {
    public deliverInnerOrderVOS data;
}
