/*
 * Inflates layout_supply_detail_other_info, or wraps an existing tree, and exposes its two
 * TextViews under a LinearLayout root. Both inflate overloads end in bind. bind resolves both ids
 * below the root before it constructs the object and throws, naming the id, if either one is
 * absent.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * Typed handles to layout_supply_detail_other_info, the number and publish time of the supply
 * detail (included as incItemOtherInfo).
 */
public final class LayoutSupplyDetailOtherInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView supplyGoodsNumberTv;

  @NonNull
  public final TextView tvSupplyGoodsPublishTime;

  private LayoutSupplyDetailOtherInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView supplyGoodsNumberTv,
      @NonNull TextView tvSupplyGoodsPublishTime) {
    this.rootView = rootView;
    this.supplyGoodsNumberTv = supplyGoodsNumberTv;
    this.tvSupplyGoodsPublishTime = tvSupplyGoodsPublishTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSupplyDetailOtherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes do not produce LayoutParams and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSupplyDetailOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only for LayoutParams; attaching is done by addView below, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_supply_detail_other_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSupplyDetailOtherInfoBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception names the first missing view.
    int id;
    missingId: {
      // Searched first, so if both TextViews are missing, the message names
      // supply_goods_number_tv.
      id = R.id.supply_goods_number_tv;
      TextView supplyGoodsNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (supplyGoodsNumberTv == null) {
        break missingId;
      }

      id = R.id.tv_supply_goods_publish_time;
      TextView tvSupplyGoodsPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplyGoodsPublishTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // both lookups succeed.
      return new LayoutSupplyDetailOtherInfoBinding((LinearLayout) rootView, supplyGoodsNumberTv, tvSupplyGoodsPublishTime);
    }
    // The id's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
