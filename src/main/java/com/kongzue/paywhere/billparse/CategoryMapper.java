/*
 * Maps spending category names to index numbers 0 to 30, and maps those indexes back to a display
 * name and to an Android mipmap resource id. The three switches have to be kept in step by hand:
 * adding a category means a new case with the same number in each one. Each lookup handles unknown
 * input differently. An unknown name gives -1, and an unknown index gives the name 购物 and the icon
 * value 0.
 */
package com.kongzue.paywhere.billparse;

import com.kongzue.paywhere.R;

public class CategoryMapper {

    /**
     * Matching is exact and case-sensitive, and a null name throws NullPointerException from the
     * String switch.
     */
    public static int getCategoryIndex(String category) {
        switch (category) {
            // Several meal words share index 0, so the mapping does not round-trip: 早餐 gives 0,
            // and getCategoryName(0) gives 吃饭.
            case "吃饭":
            case "早餐":
            case "午餐":
            case "晚餐": {
                return 0;
            }
            // 打车 and 出行 both map to 1, and 1 maps back to 出行.
            case "打车":
            case "出行": {
                return 1;
            }
            case "购物": {
                return 2;
            }
            case "美容": {
                return 3;
            }
            case "医疗": {
                return 4;
            }
            case "住宿": {
                return 5;
            }
            case "借出": {
                return 6;
            }
            case "信用卡": {
                return 7;
            }
            case "航班": {
                return 8;
            }
            case "轮渡": {
                return 9;
            }
            case "火车": {
                return 10;
            }
            case "宠物": {
                return 11;
            }
            case "淘宝": {
                return 12;
            }
            case "京东": {
                return 13;
            }
            case "便利店": {
                return 14;
            }
            case "超市": {
                return 15;
            }
            case "夜宵": {
                return 16;
            }
            case "娱乐": {
                return 17;
            }
            case "公交": {
                return 18;
            }
            case "加油": {
                return 19;
            }
            // 其他 is an ordinary category at index 20. It is not the fallback for unknown names,
            // which is -1 below.
            case "其他": {
                return 20;
            }
            case "水费": {
                return 21;
            }
            case "电费": {
                return 22;
            }
            case "供暖费": {
                return 23;
            }
            case "咖啡": {
                return 24;
            }
            case "KTV": {
                return 25;
            }
            case "聚会": {
                return 26;
            }
            case "酒吧": {
                return 27;
            }
            case "收入": {
                return 28;
            }
            case "地铁": {
                return 29;
            }
            case "酒店": {
                return 30;
            }
            // If a caller passes this -1 on, getCategoryName turns it into 购物 and getCategoryIcon
            // turns it into 0.
            default: {
                return -1;
            }
        }
    }

    /**
     * Gives the one canonical name for an index; each index from 0 to 30 has its own distinct
     * name.
     */
    public static String getCategoryName(int index) {
        switch (index) {
            case 0: {
                return "吃饭";
            }
            case 1: {
                return "出行";
            }
            case 2: {
                return "购物";
            }
            case 3: {
                return "美容";
            }
            case 4: {
                return "医疗";
            }
            case 5: {
                return "住宿";
            }
            case 6: {
                return "借出";
            }
            case 7: {
                return "信用卡";
            }
            case 8: {
                return "航班";
            }
            case 9: {
                return "轮渡";
            }
            case 10: {
                return "火车";
            }
            case 11: {
                return "宠物";
            }
            case 12: {
                return "淘宝";
            }
            case 13: {
                return "京东";
            }
            case 14: {
                return "便利店";
            }
            case 15: {
                return "超市";
            }
            case 16: {
                return "夜宵";
            }
            case 17: {
                return "娱乐";
            }
            case 18: {
                return "公交";
            }
            case 19: {
                return "加油";
            }
            case 20: {
                return "其他";
            }
            case 21: {
                return "水费";
            }
            case 22: {
                return "电费";
            }
            case 23: {
                return "供暖费";
            }
            case 24: {
                return "咖啡";
            }
            case 25: {
                return "KTV";
            }
            case 26: {
                return "聚会";
            }
            case 27: {
                return "酒吧";
            }
            case 28: {
                return "收入";
            }
            case 29: {
                return "地铁";
            }
            case 30: {
                return "酒店";
            }
            // Any index outside 0 to 30, including the -1 from getCategoryIndex, is shown as 购物,
            // the name of index 2.
            default: {
                return "购物";
            }
        }
    }

    /**
     * Maps an index to a mipmap drawable id from R. Those ids are generated from resource file
     * names, so renaming an image file means renaming it here too.
     */
    public static int getCategoryIcon(int index) {
        switch (index) {
            case 0: {
                return R.mipmap.btn_addspend_eat_i;
            }
            case 1: {
                return R.mipmap.btn_addspend_taxi_i;
            }
            case 2: {
                return R.mipmap.btn_addspend_shop_i;
            }
            case 3: {
                return R.mipmap.btn_addspend_beauty_i;
            }
            case 4: {
                return R.mipmap.btn_addspend_health_l;
            }
            case 5: {
                return R.mipmap.btn_addspend_live_i;
            }
            // Indexes 6 and 28 both return this same resource, btn_addspend_borrow_l.
            case 6: {
                return R.mipmap.btn_addspend_borrow_l;
            }
            case 7: {
                return R.mipmap.btn_addspend_card_i;
            }
            case 8: {
                return R.mipmap.btn_addspend_plane;
            }
            case 9: {
                return R.mipmap.btn_addspend_ferry;
            }
            case 10: {
                return R.mipmap.btn_addspend_train;
            }
            case 11: {
                return R.mipmap.btn_addspend_pet_i;
            }
            case 12: {
                return R.mipmap.btn_addspend_taobao;
            }
            case 13: {
                return R.mipmap.btn_addspend_jd;
            }
            case 14: {
                return R.mipmap.btn_addspend_store;
            }
            case 15: {
                return R.mipmap.btn_addspend_supermarket;
            }
            case 16: {
                return R.mipmap.btn_addspend_nightsnack_i;
            }
            case 17: {
                return R.mipmap.btn_addspend_recreation_i;
            }
            case 18: {
                return R.mipmap.btn_addspend_bus_i;
            }
            case 19: {
                return R.mipmap.btn_addspend_gas_i;
            }
            case 20: {
                return R.mipmap.btn_addspend_more_i;
            }
            case 21: {
                return R.mipmap.btn_addspend_water_i;
            }
            case 22: {
                return R.mipmap.btn_addspend_light_i;
            }
            case 23: {
                return R.mipmap.btn_addspend_warm_i;
            }
            case 24: {
                return R.mipmap.btn_addspend_coffe_i;
            }
            case 25: {
                return R.mipmap.btn_addspend_ktv_i;
            }
            case 26: {
                return R.mipmap.btn_addspend_meeting_i;
            }
            case 27: {
                return R.mipmap.btn_addspend_dkbar_i;
            }
            case 28: {
                return R.mipmap.btn_addspend_borrow_l;
            }
            case 29: {
                return R.mipmap.btn_addspend_subway_i;
            }
            case 30: {
                return R.mipmap.btn_addspend_hotel_i;
            }
        }
        // Reached for any index outside 0 to 30. Android treats 0 as no resource, so callers need
        // to check for it before loading an image.
        return 0;
    }

}
