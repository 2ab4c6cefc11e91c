/*
 * Reserves space below each item in getItemOffsets and paints a filled rectangle of that height in
 * onDraw, spanning between the list's left and right padding. Both methods apply the same
 * last-item test, so reserved space and painted line agree. Instances are made only through
 * Builder, which defaults to 1 px, the platform darker_gray colour and a line after the last item.
 */
package com.garnevex.driver.view.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表的分割线: 每项下方 span 像素高的色条, showLastLine 为 false 时最后一项不画
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final float mSpan;
    private final boolean mShowLastLine;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private LinearItemDecoration(float span, int color, boolean showLastLine) {
        this.mSpan = span;
        this.mShowLastLine = showLastLine;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Compares the view's adapter position with the last index, using the adapter's current item
     * count.
     */
    private boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!mShowLastLine && isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            // The float height is truncated here, so a span of 1.5 reserves 1 px while onDraw
            // paints 1.5.
            outRect.set(0, 0, 0, (int) mSpan);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!mShowLastLine && isLast(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts at the item's bottom plus its bottom margin. Adding translationY
            // makes it follow the item while it animates.
            float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
            c.drawRect(left, top, right, top + mSpan, mPaint);
        }
    }

    /**
     * Needs a context to resolve colour resources; the colour defaults to darker_gray in the
     * constructor until setColorResource is called.
     */
    public static class Builder {
        private final Context mContext;
        private float mSpan = 1;
        private int mColor;
        private boolean mShowLastLine = true;

        public Builder(Context context) {
            this.mContext = context;
            this.mColor = ContextCompat.getColor(context, android.R.color.darker_gray);
        }

        /**
         * 分割线高度, 像素
         */
        public Builder setSpan(float span) {
            this.mSpan = span;
            return this;
        }

        public Builder setColorResource(int colorRes) {
            // Takes a resource id, not a colour value, and resolves it immediately with the
            // Builder's context.
            this.mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.mShowLastLine = showLastLine;
            return this;
        }

        public LinearItemDecoration build() {
            return new LinearItemDecoration(mSpan, mColor, mShowLastLine);
        }
    }
}
