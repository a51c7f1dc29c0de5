/*
 * Serializable weighing upload: device and user ids plus delivered items, a list that starts empty
 * so callers can add without a null check.
 */
package com.pelbemex.bottle.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 称重
 */

public class WeightUpdate implements Serializable{
    public String deviceId;
    public String userId;
    public List<InnerInfo> deliverInnerOrders = new ArrayList<>();

}
