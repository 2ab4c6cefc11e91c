/*
 * Binds a LinearLayout root inflated from activity_car_wash_store to seven public fields: six
 * views plus a nested ToolbarLayoutBinding for the included toolbar. inflate builds the tree and
 * hands its root to bind. bind resolves ids in declaration order, and the first one not found
 * stops it with a NullPointerException naming that id.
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
 * Typed handles to activity_car_wash_store: the merchant's store card.
 */
public final class ActivityCarWashStoreBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns this exact object, the view bind
   * received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCount;

  private ActivityCarWashStoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout statusBarLl, @NonNull ToolbarLayoutBinding toolbarInclude,
      @NonNull NestedScrollView nsContent, @NonNull LinearLayout llItem, @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.statusBarLl = statusBarLl;
    this.toolbarInclude = toolbarInclude;
    this.nsContent = nsContent;
    this.llItem = llItem;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarWashStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): with no parent, the root's layout params are
    // not resolved against one, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarWashStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_wash_store, parent, false);
    // attachToParent true requires a non-null parent. addView runs only after inflation, and bind
    // then runs on the inflated root, not on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarWashStoreBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so a break leaves it holding the id that failed. For
    // example, if iv_icon is missing, the four earlier lookups succeed and the message names
    // iv_icon.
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
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast needs the layout root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new ActivityCarWashStoreBinding((LinearLayout) rootView, statusBarLl,
          binding_toolbarInclude, nsContent, llItem, ivIcon, tvTitle, tvCount);
    }
    // getResourceName turns the int id into its package:id/name string for the message; id is
    // always one of this layout's R.id constants, so the lookup has a name to return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
