/*
 * Binds R.layout.fragment_subscription_goods to seven public fields: a SmartRefreshLayout, two
 * LinearLayouts, two TextViews, a RecyclerView, and the included toolbar as a
 * ToolbarLayoutBinding. Both inflate overloads end in bind, which tries refresh_layout,
 * status_bar_ll, subscription_dec_ll, subscription_goods_tv_btn, subscription_list_rv, tool_bar
 * and tv_title in that order. Instances are only made by bind, so every field is non-null.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.garnevex.driver.R;

/**
 * Typed handles to fragment_subscription_goods: the subscribed-routes tab. bind either fills every
 * field or throws.
 */
public final class FragmentSubscriptionGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final LinearLayout subscriptionDecLl;

  @NonNull
  public final TextView subscriptionGoodsTvBtn;

  @NonNull
  public final RecyclerView subscriptionListRv;

  @NonNull
  public final ToolbarLayoutBinding toolBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * statusBarLl and subscriptionDecLl are both LinearLayout, and subscriptionGoodsTvBtn and
   * tvTitle are both TextView, so swapping either pair in the call from bind would compile and
   * hand callers the wrong view.
   */
  private FragmentSubscriptionGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout statusBarLl,
      @NonNull LinearLayout subscriptionDecLl,
      @NonNull TextView subscriptionGoodsTvBtn,
      @NonNull RecyclerView subscriptionListRv,
      @NonNull ToolbarLayoutBinding toolBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.statusBarLl = statusBarLl;
    this.subscriptionDecLl = subscriptionDecLl;
    this.subscriptionGoodsTvBtn = subscriptionGoodsTvBtn;
    this.subscriptionListRv = subscriptionListRv;
    this.toolBar = toolBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until the caller adds the
    // view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets LayoutParams; attaching is left to addView below,
    // which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_subscription_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionGoodsBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.subscription_dec_ll;
      LinearLayout subscriptionDecLl = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionDecLl == null) {
        break missingId;
      }

      id = R.id.subscription_goods_tv_btn;
      TextView subscriptionGoodsTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionGoodsTvBtn == null) {
        break missingId;
      }

      id = R.id.subscription_list_rv;
      RecyclerView subscriptionListRv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionListRv == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar's bind runs before tv_title is checked, so a failure inside the toolbar is
      // raised first.
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      // Example: with every id present except tv_title, six lookups pass, id ends as
      // R.id.tv_title, and the thrown message names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups pass; the LinearLayout cast throws ClassCastException
      // if the root has another type.
      return new FragmentSubscriptionGoodsBinding((LinearLayout) rootView, refreshLayout, statusBarLl, subscriptionDecLl, subscriptionGoodsTvBtn, subscriptionListRv, binding_toolBar, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
