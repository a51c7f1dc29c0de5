/*
 * Holder for a face image as base64 text, related file paths and a customer id.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class FaceBitmapData {
    public String base64_image;
    public String photoPath;
    public String codePath;
    public String mainPathCode;
    public String mainPathPhoto;
    public String customerId;
}
