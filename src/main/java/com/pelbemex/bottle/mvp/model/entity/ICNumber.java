/*
 * Plain user id and customer name pair, shaped like CardNumber and Face.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class ICNumber {
    public String userId;
    public String customerName;
}
