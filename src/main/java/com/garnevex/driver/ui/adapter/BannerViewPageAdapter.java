/*
 * Binds banner items to pages. Each page loads the item's image, and a single click hands the
 * item's model, link, android_use, id (as text) and image to the registered listener.
 */
package com.garnevex.driver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garnevex.driver.R;
import com.garnevex.driver.bean.NewBannerBean;
import com.garnevex.driver.common.glide.GlideUtils;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.listener.OnFunctionButtonClickListener;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * 轮播图. 点击回调 (model, link, android_use, id, img), 与功能按钮一致
 */
public class BannerViewPageAdapter extends BaseBannerAdapter<NewBannerBean.DataBean> {

    private Context mContext;
    /**
     * Receives banner clicks; the host assigns it after construction through the setter.
     */
    private OnFunctionButtonClickListener onFunctionButtonClickListener;

    /**
     * The context is kept only for image loading.
     */
    public BannerViewPageAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_banner_page;
    }

    @Override
    protected void bindData(BaseViewHolder<NewBannerBean.DataBean> holder, NewBannerBean.DataBean data, int position, int pageSize) {
        ImageView imageView = holder.findViewById(R.id.banner_image);
        GlideUtils.loadCommonImage(mContext, data.getImg(), imageView, 7);
        holder.itemView.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The listener is called without a null check, so it must be set through
                // setOnFunctionButtonClickListener before any page can be tapped.
                onFunctionButtonClickListener.itemClick(data.getModel(), data.getLink(), data.getAndroid_use(),
                        String.valueOf(data.getId()), data.getImg());
            }
        });
    }

    public void setOnFunctionButtonClickListener(OnFunctionButtonClickListener onFunctionButtonClickListener) {
        this.onFunctionButtonClickListener = onFunctionButtonClickListener;
    }
}
