/*
 * A pull-to-refresh header for the SmartRefreshLayout library, drawn as a single image inside this
 * LinearLayout. While the user drags, the image scales with the pull fraction. Entering the
 * pull-down state shows a fixed frame, and entering Refreshing swaps in a frame animation and
 * starts it. onFinish stops any animation still running. Most of the other callbacks only log.
 */
package com.garnevex.driver.view.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.garnevex.driver.R;

public class CustomeClassicsHeader extends LinearLayout implements RefreshHeader {
    public static final String TAG = "ClassicsHeader";

    private ImageView mImage;
    private AnimationDrawable refreshingAnim;
    private AnimationDrawable pullDownAnim;
    private boolean hasSetPullDownAnim = false;


    public CustomeClassicsHeader(Context context) {
        this(context, null);
    }

    public CustomeClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomeClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children to this header, so the image
        // lookup below depends on that layout holding iv_refresh_header.
        View root = LayoutInflater.from(context).inflate(R.layout.widget_custom_refresh_header, this);
        mImage = root.findViewById(R.id.iv_refresh_header);
    }


    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content as it is pulled, rather than
        // being stretched or held in place.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        Log.e(TAG, "onInitialized");
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        Log.e(TAG, "onStateChanged");
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                mImage.setImageResource(R.mipmap.loading_0030_31);

                break;
            case Refreshing:
                mImage.setImageResource(R.drawable.anim_pull_refreshing2);
                // The cast holds only while anim_pull_refreshing2 is an animation-list, because
                // getDrawable returns the drawable just set. The reference is kept so that
                // onFinish can stop it.
                refreshingAnim = (AnimationDrawable) mImage.getDrawable();
                refreshingAnim.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        Log.e(TAG, "onMoving");
        Log.e(TAG, "onMoving" + percent + "--" + offset + "--" + height + "--" + maxDragHeight + "---" + isDragging);
        // While dragging, the scale follows percent below the trigger point, so percent 0.4 draws
        // the image at 40% size. At 1.0 or more the scale is not updated and keeps its last value
        // below 1. On release the image returns to full size.
        if (isDragging) {
            if (percent < 1.0f) {
                mImage.setScaleX(percent);
                mImage.setScaleY(percent);
            }
        } else {
            mImage.setScaleX(1f);
            mImage.setScaleY(1f);
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        Log.e(TAG, "onHorizontalDrag");

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        Log.e(TAG, "onFinish");

        // Each animation is stopped only if it was created and is still running. pullDownAnim is
        // checked for null first.
        if (pullDownAnim != null && pullDownAnim.isRunning()) {
            pullDownAnim.stop();
        }
        if (refreshingAnim != null && refreshingAnim.isRunning()) {
            refreshingAnim.stop();
        }
        hasSetPullDownAnim = false;
        // Zero is returned as the delay before the layout closes the finished header.
        return 0;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        Log.e(TAG, "setPrimaryColors");


    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Log.e(TAG, "onReleased");
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean manual) {
        Log.e(TAG, "autoOpen");

        return false;
    }

    @Override
    public View getView() {
        // The header itself is the view that the refresh layout places.
        return this;
    }
}
