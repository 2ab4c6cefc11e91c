/*
 * Fills each row of recently joined members with a circular avatar loaded through GlideUtils, plus
 * the nickname and a content line, taken straight from the row's data item with no formatting.
 */
package com.garnevex.driver.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garnevex.driver.R;
import com.garnevex.driver.bean.IndentDataBean;
import com.garnevex.driver.common.glide.GlideUtils;

/**
 * 会员中心: 最近开通会员的用户
 */
public class MemberListAdapter extends BaseQuickAdapter<IndentDataBean.DataDTO, BaseViewHolder> {

    /**
     * The context is kept only for loading avatars.
     */
    private Context mContext;

    public MemberListAdapter(Context context) {
        super(R.layout.item_member_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, IndentDataBean.DataDTO item) {
        GlideUtils.loadCircleImage(mContext, item.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_nickname, item.getNickname());
        holder.setText(R.id.tv_content, item.getContent());
    }
}
