package com.pelbemex.bottle.mvp.model.entity;

public class Score {
    public String innerTypeName; //垃圾类型名称
    public String countType; //分类计费
    public String rewardScore; //奖励积分
    public String rewardMoney; //奖励金额
    public String scope; //垃圾分数
    public String weight; //垃圾质量
    public String money;
}
