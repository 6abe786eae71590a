/*
 * Builds a sample list for the main spending screen that holds a single MainSpendListBean created
 * with the flag set to true.
 */
package com.kongzue.paywhere.util;

import com.kongzue.paywhere.adapter.bean.MainSpendListBean;

import java.util.ArrayList;
import java.util.List;

public class Test {
    public static List<MainSpendListBean> getMainSpendListDatas() {
        List<MainSpendListBean> datas = new ArrayList<MainSpendListBean>();
        MainSpendListBean mainSpendListBean = new MainSpendListBean(true);
        datas.add(mainSpendListBean);
        return datas;
    }
}
