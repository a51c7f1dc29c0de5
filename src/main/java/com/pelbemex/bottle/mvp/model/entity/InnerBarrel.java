/*
 * One inner barrel entry from the device detail call; flag starts at 1.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class InnerBarrel {
    public String scopeDetail;
    public String typeId;
    public String deviceInTypeName;
    public int flag = 1;
    public int innerOrder;
}
