/*
 * Pairs a list of NoticeGoodsBean with the chosen AllTypeBean categories, so both travel as one
 * value.
 */
package com.garnevex.driver.bean;

import java.util.List;

/**
 * 订阅货物类型选择结果
 */
public class LiveDataAllTypeBean {
    private List<NoticeGoodsBean> noticeGoodsBeans;
    private List<AllTypeBean.DataDTO> dataDTOS;

    public List<NoticeGoodsBean> getNoticeGoodsBeans() {
        return noticeGoodsBeans;
    }

    public void setNoticeGoodsBeans(List<NoticeGoodsBean> noticeGoodsBeans) {
        this.noticeGoodsBeans = noticeGoodsBeans;
    }

    public List<AllTypeBean.DataDTO> getDataDTOS() {
        return dataDTOS;
    }

    public void setDataDTOS(List<AllTypeBean.DataDTO> dataDTOS) {
        this.dataDTOS = dataDTOS;
    }
}
