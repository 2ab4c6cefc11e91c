/*
 * Holds typed references into activity_car_wash_store_staus: a LinearLayout root, a
 * NestedScrollView, four TextViews, the status-bar LinearLayout and a ToolbarLayoutBinding for the
 * included toolbar. An instance comes from either inflate method or from bind on an existing root.
 * Every path ends in bind, which either returns a fully populated binding or throws.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * Typed handles to activity_car_wash_store_staus: the review status of the merchant's store.
 */
public final class ActivityCarWashStoreStausBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusBarLl;

  /**
   * Filled by ToolbarLayoutBinding.bind on the view with id toolbar_include; the included layout's
   * own views live on that binding, not on this class.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvEdit;

  /**
   * Private; bind is the only caller, and it passes each view only after checking it is non-null.
   */
  private ActivityCarWashStoreStausBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout statusBarLl, @NonNull ToolbarLayoutBinding toolbarInclude,
      @NonNull NestedScrollView nsContent, @NonNull TextView tvStatus,
      @NonNull TextView tvStatusTip, @NonNull TextView tvName, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.statusBarLl = statusBarLl;
    this.toolbarInclude = toolbarInclude;
    this.nsContent = nsContent;
    this.tvStatus = tvStatus;
    this.tvStatusTip = tvStatusTip;
    this.tvName = tvName;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarWashStoreStausBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarWashStoreStausBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the layout's own root; if the inflater
    // attached it, inflate would return parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.activity_car_wash_store_staus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarWashStoreStausBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: status_bar_ll, toolbar_include, ns_content, then the four
      // TextViews. When several ids are missing, only the first in this order is reported.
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
      // Bound right after its own lookup, so an exception from the toolbar's bind is thrown before
      // ns_content or any later view is checked.
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_status_tip;
      TextView tvStatusTip = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ActivityCarWashStoreStausBinding((LinearLayout) rootView, statusBarLl,
          binding_toolbarInclude, nsContent, tvStatus, tvStatusTip, tvName, tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
