/*
 * Response envelope wrapping one LinkDataInfo credential set.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class LinkDataInfoData extends BaseEntity {
    public LinkDataInfo data;
}
