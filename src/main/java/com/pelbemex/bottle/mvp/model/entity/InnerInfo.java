/*
 * Serializable record of one delivered item: name, order, weight, image data and detected labels;
 * aiDiscernCheck starts true. WeightUpdate collects these per delivery.
 */
package com.pelbemex.bottle.mvp.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class InnerInfo implements Serializable{
    public String innerName; //垃圾名称
    public String innerOrder; //垃圾分类
    public String weight; //垃圾质量
    public boolean aiDiscernCheck = true;
    public String base64Image; //垃圾图片
    public String imageType;
    public ArrayList<String> detectLableList; //识别垃圾名称list
}
