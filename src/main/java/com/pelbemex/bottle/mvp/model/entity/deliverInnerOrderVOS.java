/*
 * Score result totals together with the list of per-item Score rows.
 */
package com.pelbemex.bottle.mvp.model.entity;

import java.util.List;

public class deliverInnerOrderVOS {
    public String countMoney;
    public String deviceMoneyState;
    public String countScope;
    public List<Score> deliverInnerOrderVOS;
}
