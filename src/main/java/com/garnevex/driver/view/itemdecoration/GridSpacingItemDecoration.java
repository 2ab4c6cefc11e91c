/*
 * Spaces grid cells evenly by splitting each gap between the left and right offsets by column
 * index, so every column ends up the same width. Column and first row are computed from the
 * adapter position, which assumes every item takes one span.
 */
package com.garnevex.driver.view.itemdecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.driver.common.utils.Utils;

/**
 * 网格间距: spacing 单位 dp, includeEdge 为 true 时四周也留间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;

    public GridSpacingItemDecoration(Context context, int spanCount, int spacing, boolean includeEdge) {
        this.mSpanCount = spanCount;
        // Converted once here, so the field always holds pixels.
        this.mSpacing = Utils.dp2px(context, spacing);
        this.mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position and gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            // With 3 columns and 30 px: column 0 gets left 30, right 10; column 1 gets 20, 20;
            // column 2 gets 10, 30. Each inner gap sums to 30 and the outer edges get 30.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            // With 3 columns and 30 px: column 0 gets left 0, right 20; column 1 gets 10, 10;
            // column 2 gets 20, 0. Outer edges stay flush.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }
}
