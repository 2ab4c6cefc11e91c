/*
 * Holds typed references to layout_batch_goods_list: a RecyclerView, a LinearLayout, two TextViews
 * and a nested binding for an included toolbar. Both inflate overloads funnel into bind. bind
 * looks the children up in a fixed order and stops at the first one missing. It then throws with
 * that id's resource name and never returns a partially filled object.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * 批量发货列表
 */
public final class LayoutBatchGoodsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcBatchGoods;

  @NonNull
  public final LinearLayout statusBarLl;

  /**
   * The included toolbar is exposed as a ToolbarLayoutBinding rather than as its root view, so
   * callers reach its inner views through this field.
   */
  @NonNull
  public final ToolbarLayoutBinding toolBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPerfectNum;

  private LayoutBatchGoodsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rcBatchGoods,
      @NonNull LinearLayout statusBarLl,
      @NonNull ToolbarLayoutBinding toolBar,
      @NonNull TextView tvCount,
      @NonNull TextView tvPerfectNum) {
    this.rootView = rootView;
    this.rcBatchGoods = rcBatchGoods;
    this.statusBarLl = statusBarLl;
    this.toolBar = toolBar;
    this.tvCount = tvCount;
    this.tvPerfectNum = tvPerfectNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBatchGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved into LayoutParams and the
    // view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBatchGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done only by the addView below, never by inflate, so the inflater uses parent
    // just for LayoutParams; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_batch_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBatchGoodsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rc_batch_goods;
      RecyclerView rcBatchGoods = ViewBindings.findChildViewById(rootView, id);
      if (rcBatchGoods == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Looked up as a plain View because only its presence is checked here; it is wrapped by
      // ToolbarLayoutBinding.bind on the next step, before tvCount and tvPerfectNum are searched.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_perfect_num;
      TextView tvPerfectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPerfectNum == null) {
        break missingId;
      }

      return new LayoutBatchGoodsListBinding((LinearLayout) rootView,
          rcBatchGoods,
          statusBarLl,
          binding_toolBar,
          tvCount,
          tvPerfectNum);
    }
    // Reached only through a break; id still holds the value set just before the failed lookup, so
    // a missing tv_count is reported as tv_count even though tool_bar was already found and bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
