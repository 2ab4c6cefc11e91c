/*
 * Builds the dropdown dictionaries used when posting cargo, as fresh DictionaryBean lists with the
 * label first and the int value second. Both freight lists take their label and value from
 * MoneyType, so changing a unit there changes both lists. The unit list uses literal labels.
 */
package com.garnevex.driver.constant;

import com.garnevex.driver.bean.DictionaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货用的下拉字典, 每次调用都返回新的列表(调用方会改选中状态)
 * 运费方式的 value 与 {@link MoneyType} 一致
 */
public class Constants {

    /**
     * 运费方式(货物类型为 1 时, 不填重量体积, 只按车/趟计价)
     */
    public static List<DictionaryBean> getMoneyTypeList() {
        List<DictionaryBean> list = new ArrayList<>();
        // Example: this list holds ("电议", 0), ("元/车", 4), ("元/趟", 5), so the list index does not
        // equal the value here.
        list.add(new DictionaryBean(MoneyType.getName(MoneyType.PHONE), MoneyType.PHONE));
        list.add(new DictionaryBean(MoneyType.getName(MoneyType.CAR), MoneyType.CAR));
        list.add(new DictionaryBean(MoneyType.getName(MoneyType.TRIP), MoneyType.TRIP));
        return list;
    }

    /**
     * 运费方式(其他货物类型)
     */
    public static List<DictionaryBean> getNormalType() {
        // Six entries in the fixed order PHONE, TON, SQUARE, PIECE, CAR, TRIP, so each index 0 to
        // 5 equals its value, unlike getMoneyTypeList.
        List<DictionaryBean> list = new ArrayList<>();
        list.add(new DictionaryBean(MoneyType.getName(MoneyType.PHONE), MoneyType.PHONE));
        list.add(new DictionaryBean(MoneyType.getName(MoneyType.TON), MoneyType.TON));
        list.add(new DictionaryBean(MoneyType.getName(MoneyType.SQUARE), MoneyType.SQUARE));
        list.add(new DictionaryBean(MoneyType.getName(MoneyType.PIECE), MoneyType.PIECE));
        list.add(new DictionaryBean(MoneyType.getName(MoneyType.CAR), MoneyType.CAR));
        list.add(new DictionaryBean(MoneyType.getName(MoneyType.TRIP), MoneyType.TRIP));
        return list;
    }

    /**
     * 重量/体积单位
     */
    public static List<DictionaryBean> getModels() {
        List<DictionaryBean> list = new ArrayList<>();
        // Values 1 to 3 equal MoneyType.TON, SQUARE and PIECE numerically, although they are
        // written as literals.
        list.add(new DictionaryBean("吨", 1));
        list.add(new DictionaryBean("方", 2));
        list.add(new DictionaryBean("件", 3));
        return list;
    }
}
