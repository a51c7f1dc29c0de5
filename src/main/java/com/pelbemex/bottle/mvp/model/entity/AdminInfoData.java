/*
 * Login response envelope whose data carries the AdminInfo payload on success.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class AdminInfoData extends BaseEntity {
    public AdminInfo data;
}
