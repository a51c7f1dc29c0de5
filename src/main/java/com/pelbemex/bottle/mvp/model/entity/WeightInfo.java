/*
 * A weight string paired with an integer inner number.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class WeightInfo {
    public String weight;
    public int innderNumber;
}
