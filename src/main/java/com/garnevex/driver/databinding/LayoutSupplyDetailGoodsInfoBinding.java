/*
 * Inflates layout_supply_detail_goods_info, or wraps an existing tree, and exposes six
 * LinearLayouts and six TextViews as typed fields. Both inflate overloads pass the root to bind.
 * bind looks the children up in a fixed order and constructs the object only after all twelve are
 * found; otherwise it throws naming the missing id.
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
 * Typed handles to layout_supply_detail_goods_info, the goods rows of the supply detail (included
 * as incItemGoods).
 */
public final class LayoutSupplyDetailGoodsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rrAsk;

  @NonNull
  public final LinearLayout rrCarNum;

  @NonNull
  public final LinearLayout rrDes;

  @NonNull
  public final LinearLayout rrDoTime;

  @NonNull
  public final LinearLayout rrGoodsType;

  @NonNull
  public final LinearLayout rrRequirement;

  @NonNull
  public final TextView tvAsk;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDoTime;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvRequirement;

  /**
   * Parameters are positional with six LinearLayouts followed by six TextViews, so swapping two of
   * the same type still compiles and silently binds the wrong view; the call in bind must keep
   * this order.
   */
  private LayoutSupplyDetailGoodsInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rrAsk,
      @NonNull LinearLayout rrCarNum,
      @NonNull LinearLayout rrDes,
      @NonNull LinearLayout rrDoTime,
      @NonNull LinearLayout rrGoodsType,
      @NonNull LinearLayout rrRequirement,
      @NonNull TextView tvAsk,
      @NonNull TextView tvCarNum,
      @NonNull TextView tvDes,
      @NonNull TextView tvDoTime,
      @NonNull TextView tvGoodsType,
      @NonNull TextView tvRequirement) {
    this.rootView = rootView;
    this.rrAsk = rrAsk;
    this.rrCarNum = rrCarNum;
    this.rrDes = rrDes;
    this.rrDoTime = rrDoTime;
    this.rrGoodsType = rrGoodsType;
    this.rrRequirement = rrRequirement;
    this.tvAsk = tvAsk;
    this.tvCarNum = tvCarNum;
    this.tvDes = tvDes;
    this.tvDoTime = tvDoTime;
    this.tvGoodsType = tvGoodsType;
    this.tvRequirement = tvRequirement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSupplyDetailGoodsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved into LayoutParams and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSupplyDetailGoodsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams; attachment is done by
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.layout_supply_detail_goods_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSupplyDetailGoodsInfoBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception names the first missing view.
    int id;
    missingId: {
      // All six LinearLayouts are searched before any TextView, so if both rr_ask and tv_ask are
      // missing, the reported id is rr_ask.
      id = R.id.rr_ask;
      LinearLayout rrAsk = ViewBindings.findChildViewById(rootView, id);
      if (rrAsk == null) {
        break missingId;
      }

      id = R.id.rr_car_num;
      LinearLayout rrCarNum = ViewBindings.findChildViewById(rootView, id);
      if (rrCarNum == null) {
        break missingId;
      }

      id = R.id.rr_des;
      LinearLayout rrDes = ViewBindings.findChildViewById(rootView, id);
      if (rrDes == null) {
        break missingId;
      }

      id = R.id.rr_do_time;
      LinearLayout rrDoTime = ViewBindings.findChildViewById(rootView, id);
      if (rrDoTime == null) {
        break missingId;
      }

      id = R.id.rr_goods_type;
      LinearLayout rrGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (rrGoodsType == null) {
        break missingId;
      }

      id = R.id.rr_requirement;
      LinearLayout rrRequirement = ViewBindings.findChildViewById(rootView, id);
      if (rrRequirement == null) {
        break missingId;
      }

      // From here on, reaching a lookup means every row layout above was found, so a failure names
      // a TextView.
      id = R.id.tv_ask;
      TextView tvAsk = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      TextView tvCarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNum == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_do_time;
      TextView tvDoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDoTime == null) {
        break missingId;
      }

      id = R.id.tv_goods_type;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_requirement;
      TextView tvRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvRequirement == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout, and it is reached
      // only when all twelve lookups succeed.
      return new LayoutSupplyDetailGoodsInfoBinding((LinearLayout) rootView, rrAsk, rrCarNum, rrDes, rrDoTime, rrGoodsType, rrRequirement, tvAsk, tvCarNum, tvDes, tvDoTime, tvGoodsType, tvRequirement);
    }
    // getResourceName converts the numeric id into its full resource name, which becomes the
    // NullPointerException's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
