/*
 * Gives typed access to the views of activity_car_wash_details: a status bar, an included toolbar,
 * a scroll container, several text views and three image views. Both inflate overloads end in
 * bind, which is the only way to reach the private constructor. As a result, every instance has
 * all twelve child views found. A layout missing any of them fails when bind runs, not later when
 * a field is read.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * Typed handles to activity_car_wash_details: store info, photos and the call and navigation buttons.
 */
public final class ActivityCarWashDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusBarLl;

  /**
   * Wraps the included toolbar's binding, so its views are reached as fields of toolbarInclude.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvScope;

  /**
   * The three images are separate fields rather than a list, so code that fills them must address
   * each slot by name.
   */
  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvNavi;

  private ActivityCarWashDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout statusBarLl, @NonNull ToolbarLayoutBinding toolbarInclude,
      @NonNull NestedScrollView nsContent, @NonNull TextView tvName, @NonNull TextView tvDistance,
      @NonNull TextView tvAddress, @NonNull TextView tvScope, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull ImageView ivImg3, @NonNull TextView tvCall,
      @NonNull TextView tvNavi) {
    this.rootView = rootView;
    this.statusBarLl = statusBarLl;
    this.toolbarInclude = toolbarInclude;
    this.nsContent = nsContent;
    this.tvName = tvName;
    this.tvDistance = tvDistance;
    this.tvAddress = tvAddress;
    this.tvScope = tvScope;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.tvCall = tvCall;
    this.tvNavi = tvNavi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarWashDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarWashDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater; passing true with a
    // null parent throws when addView is called.
    View root = inflater.inflate(R.layout.activity_car_wash_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarWashDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error code after it,
    // skipping construction.
    missingId: {
      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar include is bound before ns_content is checked, so anything
      // ToolbarLayoutBinding.bind throws surfaces before a missing ns_content is reported.
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Lookups run in field order; if both tv_distance and tv_address are missing, only
      // tv_distance is named because checking stops at the first failure.
      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_scope;
      TextView tvScope = ViewBindings.findChildViewById(rootView, id);
      if (tvScope == null) {
        break missingId;
      }

      // The image ids are checked in the order 1, 2, 3; if only iv_img2 is absent, ivImg1 has
      // already succeeded and the message names iv_img2.
      id = R.id.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      // Last required view; reaching the return below means all twelve lookups succeeded.
      id = R.id.tv_navi;
      TextView tvNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvNavi == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityCarWashDetailsBinding((LinearLayout) rootView, statusBarLl,
          binding_toolbarInclude, nsContent, tvName, tvDistance, tvAddress, tvScope, ivImg1, ivImg2,
          ivImg3, tvCall, tvNavi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the full resource name, so the message tells which id
    // the layout file lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
