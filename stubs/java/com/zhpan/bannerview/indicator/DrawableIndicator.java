// Stand-in for zhpan BannerViewPager (no registry serves it): an indicator drawing one drawable per
// page in a row.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zhpan.indicator.base.IIndicator;

/** The current page gets the checked drawable and size, the others the normal ones. */
public class DrawableIndicator extends View implements IIndicator {
    private int pageSize;
    private int current;
    private int gap;
    private Drawable normal;
    private Drawable checked;
    private int normalWidth;
    private int normalHeight;
    private int checkedWidth;
    private int checkedHeight;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = normalRes != 0 ? ContextCompat.getDrawable(getContext(), normalRes) : null;
        checked = checkedRes != 0 ? ContextCompat.getDrawable(getContext(), checkedRes) : null;
        if (normalWidth == 0 && normal != null) {
            normalWidth = Math.max(0, normal.getIntrinsicWidth());
            normalHeight = Math.max(0, normal.getIntrinsicHeight());
        }
        if (checkedWidth == 0 && checked != null) {
            checkedWidth = Math.max(0, checked.getIntrinsicWidth());
            checkedHeight = Math.max(0, checked.getIntrinsicHeight());
        }
        requestLayout();
        invalidate();
        return this;
    }

    public DrawableIndicator setIndicatorSize(int normalWidth, int normalHeight, int checkedWidth, int checkedHeight) {
        this.normalWidth = normalWidth;
        this.normalHeight = normalHeight;
        this.checkedWidth = checkedWidth;
        this.checkedHeight = checkedHeight;
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = Math.max(0, pageSize);
        if (current >= this.pageSize) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentPosition(int position) {
        current = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = 0;
        if (pageSize > 0) {
            w = (pageSize - 1) * normalWidth + checkedWidth + (pageSize - 1) * gap;
        }
        int h = pageSize > 0 ? Math.max(normalHeight, checkedHeight) : 0;
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = getPaddingLeft();
        int rowHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < pageSize; i++) {
            boolean on = i == current;
            Drawable d = on ? checked : normal;
            int dw = on ? checkedWidth : normalWidth;
            int dh = on ? checkedHeight : normalHeight;
            if (d != null) {
                int top = getPaddingTop() + (rowHeight - dh) / 2;
                d.setBounds(x, top, x + dw, top + dh);
                d.draw(canvas);
            }
            x += dw + gap;
        }
    }
}
