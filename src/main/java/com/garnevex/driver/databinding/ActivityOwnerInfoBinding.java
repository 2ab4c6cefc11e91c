/*
 * Maps the activity_owner_info layout onto six typed fields plus a private root. inflate produces
 * a detached root, optionally adds it to a parent, and passes it to bind. bind searches each id
 * under that root, wraps the toolbar include in a ToolbarLayoutBinding, and either builds the
 * instance or throws a NullPointerException naming the first id it could not find.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * Typed handles to activity_owner_info: a shipper's header above the shipper's supply list. bind
 * either fills every field or throws.
 */
public final class ActivityOwnerInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container itself is bound; nothing inside it has a field in this class.
   */
  @NonNull
  public final FrameLayout flOwnerGoods;

  @NonNull
  public final ImageView ivOwnerAvatar;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final ToolbarLayoutBinding toolBar;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvOwnerPhone;

  /**
   * Private, so the non-null guarantee on every field rests on bind's checks.
   */
  private ActivityOwnerInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flOwnerGoods,
      @NonNull ImageView ivOwnerAvatar,
      @NonNull LinearLayout statusBarLl,
      @NonNull ToolbarLayoutBinding toolBar,
      @NonNull TextView tvOwnerName,
      @NonNull TextView tvOwnerPhone) {
    this.rootView = rootView;
    this.flOwnerGoods = flOwnerGoods;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.statusBarLl = statusBarLl;
    this.toolBar = toolBar;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerPhone = tvOwnerPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOwnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOwnerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps bind's argument as the layout's own root; a parent, if given, only
    // lends layout params.
    View root = inflater.inflate(R.layout.activity_owner_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOwnerInfoBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception names the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are missing; fl_owner_goods
      // is checked first.
      id = R.id.fl_owner_goods;
      FrameLayout flOwnerGoods = ViewBindings.findChildViewById(rootView, id);
      if (flOwnerGoods == null) {
        break missingId;
      }

      id = R.id.iv_owner_avatar;
      ImageView ivOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar include is bound as soon as it is found, before the two owner text views are
      // searched.
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_owner_phone;
      TextView tvOwnerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerPhone == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout root is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ActivityOwnerInfoBinding((LinearLayout) rootView, flOwnerGoods, ivOwnerAvatar, statusBarLl, binding_toolBar, tvOwnerName, tvOwnerPhone);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
