/*
 * User id and customer name returned by the scan-code check.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class CardNumber {
    public String userId;
    public String customerName;
}
