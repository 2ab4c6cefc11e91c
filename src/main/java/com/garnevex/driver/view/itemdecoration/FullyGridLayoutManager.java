/*
 * A GridLayoutManager subclass that adds no behaviour; it only forwards the four-argument
 * constructor.
 */
package com.garnevex.driver.view.itemdecoration;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 网格布局, 高度随全部内容 (wrap_content 的 RecyclerView 在弹窗里完整显示; GridLayoutManager 自带自动测量)
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
