/*
 * Builds a fresh lookup table from spending and income keywords to category names, where several
 * keywords, such as the words for breakfast, lunch and takeaway, map to the same category. Each
 * call returns a new mutable HashMap, so a caller can change its copy without affecting other
 * callers. The table supports only exact-key lookup; finding keywords inside text is left to
 * callers.
 */
package com.kongzue.paywhere.billparse;

import java.util.HashMap;
import java.util.Map;

/**
 * 存放关键词和分类名称的关联表
 */
public class KeywordCategories {
    /**
     * 创建关键词和分类名称的关联表
     * 该关联表用于根据关键词找回对应的分类以此实现分类拆分
     * @return 关键词到分类名称的映射
     */
    public static Map<String, String> createCategoryMap() {
        // Keys match exactly and case-sensitively. The Latin keys are lowercase except "KTV" and
        // "K歌", so no single case conversion of the input matches all of them.
        Map<String, String> categoryMap = new HashMap<>();
        categoryMap.put("早饭", "吃饭");
        categoryMap.put("早餐", "吃饭");
        categoryMap.put("吃饭", "吃饭");
        categoryMap.put("外卖", "吃饭");
        categoryMap.put("饿了么", "吃饭");
        categoryMap.put("美团", "吃饭");
        categoryMap.put("午饭", "吃饭");
        categoryMap.put("午餐", "吃饭");
        categoryMap.put("晚饭", "吃饭");
        categoryMap.put("晚餐", "吃饭");
        // Every category name in this table is also a key that maps to itself, so passing an
        // already resolved category through the table leaves it unchanged.
        categoryMap.put("夜宵", "夜宵");
        categoryMap.put("宵夜", "夜宵");
        categoryMap.put("航班", "航班");
        categoryMap.put("飞机", "航班");
        categoryMap.put("轮渡", "轮渡");
        categoryMap.put("坐船", "轮渡");
        categoryMap.put("渡轮", "轮渡");
        categoryMap.put("游轮", "轮渡");
        categoryMap.put("火车", "火车");
        categoryMap.put("高铁", "火车");
        categoryMap.put("动车", "火车");
        categoryMap.put("打车", "出行");
        categoryMap.put("出行", "出行");
        categoryMap.put("滴滴", "出行");
        categoryMap.put("优步", "出行");
        // A longer keyword and a shorter keyword it contains can both be keys, here mapping to
        // different categories. The map does no substring matching, so which one applies depends
        // on how the caller searches.
        categoryMap.put("美团打车", "出行");
        categoryMap.put("神州专车", "出行");
        categoryMap.put("曹操专车", "出行");
        categoryMap.put("易到", "出行");
        categoryMap.put("专车", "出行");
        categoryMap.put("快车", "出行");
        categoryMap.put("快车", "出行");
        categoryMap.put("购物", "购物");
        categoryMap.put("淘宝", "淘宝");
        categoryMap.put("天猫", "淘宝");
        categoryMap.put("京东", "京东");
        categoryMap.put("便利店", "便利店");
        categoryMap.put("711", "便利店");
        categoryMap.put("邻家", "便利店");
        categoryMap.put("全时", "便利店");
        categoryMap.put("超市", "超市");
        categoryMap.put("家乐福", "超市");
        categoryMap.put("沃尔玛", "超市");
        categoryMap.put("乐天", "超市");
        categoryMap.put("华润", "超市");
        categoryMap.put("万达", "超市");
        categoryMap.put("美容", "美容");
        categoryMap.put("美发", "美容");
        categoryMap.put("理发", "美容");
        categoryMap.put("医疗", "医疗");
        categoryMap.put("医院", "医疗");
        categoryMap.put("买药", "医疗");
        categoryMap.put("看病", "医疗");
        categoryMap.put("宠物", "宠物");
        categoryMap.put("猫粮", "宠物");
        categoryMap.put("狗粮", "宠物");
        categoryMap.put("住宿", "住宿");
        categoryMap.put("房租", "住宿");
        categoryMap.put("酒店", "酒店");
        categoryMap.put("上岛咖啡", "咖啡");
        categoryMap.put("漫咖啡", "咖啡");
        categoryMap.put("coffeebean", "咖啡");
        categoryMap.put("咖啡陪你", "咖啡");
        categoryMap.put("pascucci", "咖啡");
        categoryMap.put("帕斯库奇", "咖啡");
        categoryMap.put("麦咖啡", "咖啡");
        categoryMap.put("costa", "咖啡");
        categoryMap.put("科斯塔", "咖啡");
        categoryMap.put("罗多伦", "咖啡");
        categoryMap.put("星巴克", "咖啡");
        categoryMap.put("starbucks", "咖啡");
        categoryMap.put("咖啡", "咖啡");
        categoryMap.put("KTV", "KTV");
        categoryMap.put("唱歌", "KTV");
        categoryMap.put("K歌", "KTV");
        categoryMap.put("娱乐", "娱乐");
        categoryMap.put("聚会", "聚会");
        categoryMap.put("酒吧", "酒吧");
        categoryMap.put("水费", "水费");
        categoryMap.put("电费", "电费");
        categoryMap.put("供暖费", "供暖费");
        // Income keywords share this table with spending keywords; only the category text, not any
        // separate flag, marks them as income.
        categoryMap.put("收入", "收入");
        categoryMap.put("入账", "收入");
        categoryMap.put("赚", "收入");
        categoryMap.put("挣了", "收入");
        categoryMap.put("地铁", "地铁");
        categoryMap.put("公交", "公交");
        categoryMap.put("大巴", "公交");
        categoryMap.put("巴士", "公交");
        categoryMap.put("客车", "公交");
        categoryMap.put("长途", "公交");
        categoryMap.put("加油", "加油");
        categoryMap.put("油费", "加油");
        return categoryMap;
    }
}
