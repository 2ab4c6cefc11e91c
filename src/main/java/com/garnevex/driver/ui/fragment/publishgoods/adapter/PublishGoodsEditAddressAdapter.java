/*
 * Reuses the publish page's unloading-address list adapter unchanged, only passing the context
 * through.
 */
package com.garnevex.driver.ui.fragment.publishgoods.adapter;

import android.content.Context;

/**
 * 编辑识别货源页的卸货地列表, 行为与发布页相同(行里预先带着识别出的卸货地)
 */
public class PublishGoodsEditAddressAdapter extends PublishGoodsAddressAdapter {

    public PublishGoodsEditAddressAdapter(Context context) {
        super(context);
    }
}
