/*
 * Shared response envelope; errCode equal to Api.SUCCESS ("0") marks success.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class BaseEntity {
    public String errCode;
    public String errMessage;
}
