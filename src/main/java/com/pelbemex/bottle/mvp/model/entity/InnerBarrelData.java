/*
 * Envelope for the inner barrel call, whose data is a list of entries.
 */
package com.pelbemex.bottle.mvp.model.entity;

import java.util.List;

public class InnerBarrelData extends BaseEntity {
    public List<InnerBarrel> data;
}
