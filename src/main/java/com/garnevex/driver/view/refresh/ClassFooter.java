/*
 * Swaps the classic footer's state texts for Chinese ones by overwriting its protected text fields
 * after the superclass constructor has run.
 */
package com.garnevex.driver.view.refresh;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

/**
 * 上拉加载底部, 中文提示
 */
public class ClassFooter extends ClassicsFooter {

    public ClassFooter(Context context) {
        super(context);
        mTextPulling = "上拉加载更多";
        mTextRelease = "释放立即加载";
        mTextLoading = "正在加载...";
        mTextRefreshing = "正在刷新...";
        mTextFinish = "加载完成";
        mTextFailed = "加载失败";
        mTextNothing = "没有更多数据了";
        // The fields are reassigned after super(), so the title is reset here to show the new pull
        // text.
        mTitleText.setText(mTextPulling);
    }
}
