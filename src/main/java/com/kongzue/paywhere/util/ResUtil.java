/*
 * Translates between expense category names, their numeric ids and icon resources. getResIdByName
 * turns a category name into an id from 0 to 19, and getResByDBid turns such an id into an icon
 * resource. Chaining the two gives the icon for a name. An unknown name gives -1, and an unknown
 * id gives 0, which Android treats as no resource.
 */
package com.kongzue.paywhere.util;

import com.kongzue.paywhere.R;

public class ResUtil {
    /**
     * Only ids 0 through 19 have a case. Any other id, including the -1 that getResIdByName
     * returns for an unknown name, falls through and returns 0.
     */
    public static int getResByDBid(int id) {
        int resId = 0;
        switch (id) {
            case 0:
                resId = R.mipmap.btn_addspend_eat_i;
                break;
            case 1:
                resId = R.mipmap.btn_addspend_taxi_i;
                break;
            case 2:
                resId = R.mipmap.btn_addspend_shop_i;
                break;
            case 3:
                resId = R.mipmap.btn_addspend_beauty_i;
                break;
            case 4:
                resId = R.mipmap.btn_addspend_health_l;
                break;
            case 5:
                resId = R.mipmap.btn_addspend_live_i;
                break;
            case 6:
                resId = R.mipmap.btn_addspend_borrow_l;
                break;
            case 7:
                resId = R.mipmap.btn_addspend_card_i;
                break;
            case 8:
                resId = R.mipmap.btn_addspend_plane;
                break;
            case 9:
                resId = R.mipmap.btn_addspend_ferry;
                break;
            case 10:
                resId = R.mipmap.btn_addspend_train;
                break;
            case 11:
                resId = R.mipmap.btn_addspend_pet_i;
                break;
            case 12:
                resId = R.mipmap.btn_addspend_taobao;
                break;
            case 13:
                resId = R.mipmap.btn_addspend_jd;
                break;
            case 14:
                resId = R.mipmap.btn_addspend_store;
                break;
            case 15:
                resId = R.mipmap.btn_addspend_supermarket;
                break;
            case 16:
                resId = R.mipmap.btn_addspend_nightsnack_i;
                break;
            case 17:
                resId = R.mipmap.btn_addspend_recreation_i;
                break;
            case 18:
                resId = R.mipmap.btn_addspend_bus_i;
                break;
            case 19:
                resId = R.mipmap.btn_addspend_gas_i;
                break;
        }
        return resId;
    }

    /**
     * The names are matched exactly and are case-sensitive. A null name throws
     * NullPointerException, because Java cannot switch on a null String.
     */
    public static int getResIdByName(String name) {
        int resId = -1;

        switch (name) {
            case "吃饭":
                resId = 0;
                break;
            // This name and the next one both map to id 1, so two different names share the same
            // icon.
            case "出行":
                resId = 1;
                break;
            case "打车":
                resId = 1;
                break;
            case "购物":
                resId = 2;
                break;
            case "美容":
                resId = 3;
                break;
            case "医疗":
                resId = 4;
                break;
            case "住宿":
                resId = 5;
                break;
            case "借出":
                resId = 6;
                break;
            case "信用卡":
                resId = 7;
                break;
            case "航班":
                resId = 8;
                break;
            case "轮渡":
                resId = 9;
                break;
            case "火车":
                resId = 10;
                break;
            case "宠物":
                resId = 11;
                break;
            case "淘宝":
                resId = 12;
                break;
            case "京东":
                resId = 13;
                break;
            case "便利店":
                resId = 14;
                break;
            case "超市":
                resId = 15;
                break;
            case "夜宵":
                resId = 16;
                break;
            case "娱乐":
                resId = 17;
                break;
            case "公交":
                resId = 18;
                break;
            case "加油":
                resId = 19;
                break;
        }

        return resId;
    }
}
