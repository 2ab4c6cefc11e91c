/*
 * Inflates or wraps fragment_home_nearby and binds seven of its child views to typed final fields,
 * under a CoordinatorLayout root. bind looks up the ids in a fixed order, stops and throws at the
 * first one missing, and otherwise casts the root to CoordinatorLayout and hands everything to the
 * private constructor.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.garnevex.driver.R;

/**
 * Each field is final and is set once at bind time, so a binding stays tied to the view tree it
 * was created from.
 */
public final class FragmentHomeNearbyBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots elsewhere, this root is a CoordinatorLayout, and getRoot returns
   * that narrower type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final LinearLayout filterItemLl;

  /**
   * ll_location_permission and location_permission_ll are two distinct ids with separate lookups.
   * Each is required, and each fills its own field.
   */
  @NonNull
  public final LinearLayout llLocationPermission;

  @NonNull
  public final LinearLayout locationPermissionLl;

  @NonNull
  public final TextView locationPermissionTv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * Called only from bind, once every argument is known to be non-null.
   */
  private FragmentHomeNearbyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull LinearLayout filterItemLl,
      @NonNull LinearLayout llLocationPermission, @NonNull LinearLayout locationPermissionLl,
      @NonNull TextView locationPermissionTv, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.filterItemLl = filterItemLl;
    this.llLocationPermission = llLocationPermission;
    this.locationPermissionLl = locationPermissionLl;
    this.locationPermissionTv = locationPermissionTv;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no LayoutParams and is not attached.
   */
  @NonNull
  public static FragmentHomeNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so that the inflater returns the layout root. The parent only shapes the
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_home_nearby, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNearbyBinding bind(@NonNull View rootView) {
    // Carries the id last tried, which is the first missing one at the point of a break.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.filter_item_ll;
      LinearLayout filterItemLl = ViewBindings.findChildViewById(rootView, id);
      if (filterItemLl == null) {
        break missingId;
      }

      id = R.id.ll_location_permission;
      LinearLayout llLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (llLocationPermission == null) {
        break missingId;
      }

      // Example: if ll_location_permission is present but location_permission_ll is not, id holds
      // R.id.location_permission_ll when the block is left, so the message tells the two apart.
      id = R.id.location_permission_ll;
      LinearLayout locationPermissionLl = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionLl == null) {
        break missingId;
      }

      id = R.id.location_permission_tv;
      TextView locationPermissionTv = ViewBindings.findChildViewById(rootView, id);
      if (locationPermissionTv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top element is not a
      // CoordinatorLayout.
      return new FragmentHomeNearbyBinding((CoordinatorLayout) rootView, appbarLayout,
          filterItemLl, llLocationPermission, locationPermissionLl, locationPermissionTv,
          refreshLayout, rv);
    }
    // Reports the missing id by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
