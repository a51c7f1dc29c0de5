/*
 * User id and customer name returned by face verification.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class Face {
    public String userId;
    public String customerName;
}
