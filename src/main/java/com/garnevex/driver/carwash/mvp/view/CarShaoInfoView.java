/*
 * Callbacks a presenter uses to hand store application results to its screen: error text, the
 * service list, saved store data, card recognition for each side, phone code results and a
 * resolved address.
 */
package com.garnevex.driver.carwash.mvp.view;

import com.garnevex.driver.carwash.bean.CarWashRequestBean;
import com.garnevex.driver.carwash.bean.UploadCardPersonBean;
import com.garnevex.driver.carwash.bean.WashScopeBean;

import java.util.List;

/**
 * 洗车门店入驻资料
 */
public interface CarShaoInfoView {

    void showError(String msg);

    void washScope(List<WashScopeBean.DataDTO> list);

    void showWashContent(CarWashRequestBean data);

    void washNext(String msg);

    void cardFaceInfo(UploadCardPersonBean.DataDTO data);

    void cardVersoInfo(UploadCardPersonBean.DataDTO data);

    void phoneCodeError(String msg);

    void phoneCodeSucess();

    void verify_phone();

    void setAdress(String address);
}
