package com.garnevex.driver.ui.viewmodel;

import com.garnevex.driver.lifecycle.BaseViewModel;

/**
 * 发货找车(外壳页, 两个子页各有自己的 ViewModel)
 */
public class PublishGoodsViewModel extends BaseViewModel {
}
