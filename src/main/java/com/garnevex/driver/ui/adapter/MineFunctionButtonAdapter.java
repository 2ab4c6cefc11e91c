/*
 * Binds a list of menu entries as a row of function buttons, each showing an icon loaded with
 * Glide and a name. A click on an item passes the entry's model, link, android_use value and id to
 * the listener stored by setOnFunctionButtonClickListener.
 */
package com.garnevex.driver.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.MenuBean;
import com.garnevex.driver.common.utils.Utils;
import com.garnevex.driver.ui.listener.CustomClickListener;
import com.garnevex.driver.ui.listener.OnFunctionButtonClickListener;

public class MineFunctionButtonAdapter extends BaseQuickAdapter<MenuBean.DataDTO, BaseViewHolder> {

    private Context mContext;
    private OnFunctionButtonClickListener onFunctionButtonClickListener;

    public MineFunctionButtonAdapter(Context context) {
        super(R.layout.layout_mine_function_btn_item);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean.DataDTO dataBean) {
        // Each item takes a quarter of the screen width after 30dp is removed. If 30dp is 90px on
        // a 1080px screen, (1080 - 90) / 4 = 247.5, which is truncated to 247px.
        int width = (int) ((Utils.getScreenWidth() - Utils.dp2px(mContext, 30)) / 4F);
        helper.itemView.getLayoutParams().width = width;
        try {
            // Disk caching is on for all variants and the memory cache is kept. Any exception from
            // the image load is caught and printed, so the name is still set.
            RequestOptions mRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false);
            Glide.with(mContext).load(dataBean.getIcon()).apply(mRequestOptions)
                    .into((ImageView)  helper.getView(R.id.function_btn_img));
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.function_btn_tv, dataBean.getName());

        helper.itemView.setOnClickListener(new CustomClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The listener is called without a null check, so it must be set before items can
                // be clicked. The last argument is always an empty string.
                onFunctionButtonClickListener.itemClick(dataBean.getModel(), dataBean.getLink(),dataBean.getAndroid_use(),
                        String.valueOf(dataBean.getId()),"");
            }
        });
    }

    public void setOnFunctionButtonClickListener(OnFunctionButtonClickListener onFunctionButtonClickListener) {
        this.onFunctionButtonClickListener = onFunctionButtonClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a view holder is never
        // shared between positions.
        return position;
    }
}
