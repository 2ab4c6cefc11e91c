/*
 * Gives typed access to the activity_member_center layout, whose root is a FrameLayout holding
 * four included sections, a toolbar include and several plain views. bind looks up each id in a
 * fixed order. For each include it finds the include's root View and at once hands it to that
 * section's own binding class, so the stored field is a nested binding rather than a View. Any
 * null lookup ends the search and raises a NullPointerException that carries the missing id's
 * resource name; only a complete set of views reaches the private constructor.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;
import com.garnevex.driver.view.AutoScrollRecyclerView;

public final class ActivityMemberCenterBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so bind requires the layout root to be a FrameLayout, or the final cast
   * throws.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each inc field holds the binding built by that section's own bind, not the included View; a
   * section's children are reached through the fields of that binding.
   */
  @NonNull
  public final LayoutMemberCenterCouponBinding incItemCenterCoupon;

  @NonNull
  public final LayoutMemberCenterTypeBinding incItemCenterType;

  @NonNull
  public final LayoutMemberTopPriceBinding incItemTopPrice;

  @NonNull
  public final LayoutMemberVipBottomBinding incItemVipBottom;

  @NonNull
  public final AutoScrollRecyclerView memberListRv;

  @NonNull
  public final NestedScrollView ns;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final ImageView titleBgImg;

  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  /**
   * Private; callers get instances only through inflate or bind.
   */
  private ActivityMemberCenterBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutMemberCenterCouponBinding incItemCenterCoupon,
      @NonNull LayoutMemberCenterTypeBinding incItemCenterType,
      @NonNull LayoutMemberTopPriceBinding incItemTopPrice,
      @NonNull LayoutMemberVipBottomBinding incItemVipBottom,
      @NonNull AutoScrollRecyclerView memberListRv, @NonNull NestedScrollView ns,
      @NonNull LinearLayout statusBarLl, @NonNull ImageView titleBgImg,
      @NonNull ToolbarLayoutBinding toolbarInclude) {
    this.rootView = rootView;
    this.incItemCenterCoupon = incItemCenterCoupon;
    this.incItemCenterType = incItemCenterType;
    this.incItemTopPrice = incItemTopPrice;
    this.incItemVipBottom = incItemVipBottom;
    this.memberListRv = memberListRv;
    this.ns = ns;
    this.statusBarLl = statusBarLl;
    this.titleBgImg = titleBgImg;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned View is this layout's root, which bind
    // then expects to contain every id below.
    View root = inflater.inflate(R.layout.activity_member_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The includes are checked first, in field order; a missing include stops bind before
      // memberListRv, ns or the toolbar are searched.
      id = R.id.inc_item_center_coupon;
      View incItemCenterCoupon = ViewBindings.findChildViewById(rootView, id);
      if (incItemCenterCoupon == null) {
        break missingId;
      }
      // The section is bound here, before the next lookup, so the nested binding's own lookups run
      // while the later ids of this layout are still unchecked.
      LayoutMemberCenterCouponBinding binding_incItemCenterCoupon = LayoutMemberCenterCouponBinding.bind(incItemCenterCoupon);

      id = R.id.inc_item_center_type;
      View incItemCenterType = ViewBindings.findChildViewById(rootView, id);
      if (incItemCenterType == null) {
        break missingId;
      }
      LayoutMemberCenterTypeBinding binding_incItemCenterType = LayoutMemberCenterTypeBinding.bind(incItemCenterType);

      id = R.id.inc_item_top_price;
      View incItemTopPrice = ViewBindings.findChildViewById(rootView, id);
      if (incItemTopPrice == null) {
        break missingId;
      }
      LayoutMemberTopPriceBinding binding_incItemTopPrice = LayoutMemberTopPriceBinding.bind(incItemTopPrice);

      id = R.id.inc_item_vip_bottom;
      View incItemVipBottom = ViewBindings.findChildViewById(rootView, id);
      if (incItemVipBottom == null) {
        break missingId;
      }
      LayoutMemberVipBottomBinding binding_incItemVipBottom = LayoutMemberVipBottomBinding.bind(incItemVipBottom);

      // findChildViewById is generic, so its result is cast to AutoScrollRecyclerView on
      // assignment; a view of another class under this id throws ClassCastException.
      id = R.id.member_list_rv;
      AutoScrollRecyclerView memberListRv = ViewBindings.findChildViewById(rootView, id);
      if (memberListRv == null) {
        break missingId;
      }

      id = R.id.ns;
      NestedScrollView ns = ViewBindings.findChildViewById(rootView, id);
      if (ns == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.title_bg_img;
      ImageView titleBgImg = ViewBindings.findChildViewById(rootView, id);
      if (titleBgImg == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      return new ActivityMemberCenterBinding((FrameLayout) rootView, binding_incItemCenterCoupon,
          binding_incItemCenterType, binding_incItemTopPrice, binding_incItemVipBottom,
          memberListRv, ns, statusBarLl, titleBgImg, binding_toolbarInclude);
    }
    // Reached only through a break; id at this point is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
