/*
 * Three-digit string codes for waste categories. Most run from "400" to "432", with no constants
 * for 421, 422 and 425, and a few more sit in the 474 to 484 range. Every value is distinct.
 */
package com.pelbemex.bottle.constant;

/**
 * @CreateClassName: PitchingType
 */
public class PitchingType {
    public static final String KITCHENTYPE = "400";//厨余垃圾
    public static final String PAPERTYPE = "401";//纸类
    public static final String METALTYPE = "402";//金属类
    public static final String PLASTICTYPE = "403";//塑料类
    public static final String GLASSTYPE = "404";//玻璃类
    public static final String OTHERTYPE = "405";//其它垃圾
    public static final String RECYCLETYPE = "406";//可回收垃圾类
    public static final String HARMFULTYPE = "407";//有害垃圾类
    public static final String SPINTYPE = "408";//纺织物
    public static final String INFECTTYPE = "409";//感染类
    public static final String DAMAGETYPE = "410";//绿龙瓶
    public static final String CHEMISTRYTYPE = "411";//化电类
    public static final String PATHOLOGYTYPE = "412";//病理类
    public static final String BIGTYPE = "413";//大件类
    public static final String ARCHITECTTYPE = "414";//建筑垃圾
    public static final String BOOKTYPE = "415";//图书杂志
    public static final String PLASTICBOTTLETYPE = "416";//塑料瓶
    public static final String DEELECTRONICTYPE = "417";//电子垃圾
    public static final String DRYTYPE = "418";//干垃圾
    public static final String WETTYPE = "419";//湿垃圾
    public static final String PERISHABLETYPE = "420";//易腐垃圾
    public static final String MEDICALTYPE = "423";//薬瓶
    public static final String OTHERBOTTLETYPE = "424";//其他有害有毒液体瓶
    public static final String OTHERRECYCLETYPE = "426";//其它可回收物
    public static final String TRAUMATICTYPE = "427";//创伤性垃圾
    public static final String INFECTIOUSTYPE = "428";//感染性垃圾
    public static final String PAPERBOXTYPE = "429";//纸盒
    public static final String MASKTYPE = "430";//口罩
    public static final String BEFOREMEATTYPE = "431";//肉前
    public static final String AFTERMEATTYPE = "432";//肉后
    /**
     * WAIMAI jumps from the 400s run to 474, which leaves codes 433 to 473 with no constant.
     */
    public static final String WAIMAI = "474";//外卖
    public static final String SCRAPPAPERTYPE = "479";//纸类实验
    /**
     * OTHER has no category comment and sits between 479, declared above, and the 478 to 482 group
     * declared below.
     */
    public static final String OTHER = "484";


    /**
     * Declaration order does not follow value here: 480 comes before 478, and 479 is declared
     * further up, so the 478 to 482 run is split across two places.
     */
    public static final String SCRAPGLASSTYPE = "480";//废玻璃
    public static final String SCRAPMETALTYPE = "478";//废金属
    public static final String SCRAPSPINTYPE = "481";//废纺织品
    public static final String SCRAPPLASTICTYPE = "482";//废塑料

}
