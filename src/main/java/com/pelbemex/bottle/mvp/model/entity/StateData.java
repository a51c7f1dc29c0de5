/*
 * Two status values kept as raw strings; manTong is commented as full barrel.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class StateData {
    public String weiDu;//维度
    public String manTong;//满桶
}
