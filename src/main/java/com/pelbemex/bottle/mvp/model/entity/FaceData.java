/*
 * Face verification response envelope wrapping a single Face payload.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class FaceData extends BaseEntity {
    public Face data;
}
