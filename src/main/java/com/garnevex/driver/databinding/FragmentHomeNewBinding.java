/*
 * Inflates or wraps fragment_home_new and binds nine of its child views, among them a
 * BannerViewPager, a SmartRefreshLayout and a RecyclerView, to typed final fields under a
 * CoordinatorLayout root. Both inflate overloads end in bind. bind walks the ids in a fixed order
 * and throws at the first one it cannot find. Otherwise it casts the root and passes every view to
 * the private constructor, so a returned instance never has an unset field.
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
import com.zhpan.bannerview.BannerViewPager;

import com.garnevex.driver.R;

/**
 * The fields are assigned once in the constructor and are final, so they keep the views found at
 * bind time.
 */
public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * getRoot returns this as a CoordinatorLayout, and bind's cast requires the layout's top element
   * to be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView arrivalCityTv;

  /**
   * Declared with the raw BannerViewPager type, so callers that use it must supply their own type
   * arguments or casts.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final TextView departureCityTv;

  @NonNull
  public final LinearLayout filterItemLl;

  @NonNull
  public final LinearLayout llXh;

  @NonNull
  public final LinearLayout llZh;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  /**
   * Only bind calls this. Its parameter order matches the call in bind position by position.
   */
  private FragmentHomeNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull TextView arrivalCityTv,
      @NonNull BannerViewPager bannerView, @NonNull TextView departureCityTv,
      @NonNull LinearLayout filterItemLl, @NonNull LinearLayout llXh, @NonNull LinearLayout llZh,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.arrivalCityTv = arrivalCityTv;
    this.bannerView = bannerView;
    this.departureCityTv = departureCityTv;
    this.filterItemLl = filterItemLl;
    this.llXh = llXh;
    this.llZh = llZh;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are created for the root and nothing is attached.
   */
  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, while the parent only lends
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    // A true attachToParent requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so at a break it names the view that was not found.
    int id;
    // A failed lookup breaks to the throw. Example: if ll_zh is absent, the six earlier views are
    // found, id remains R.id.ll_zh, and refresh_layout and rv are never looked up.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.arrival_city_tv;
      TextView arrivalCityTv = ViewBindings.findChildViewById(rootView, id);
      if (arrivalCityTv == null) {
        break missingId;
      }

      id = R.id.banner_view;
      // A view under banner_view that is not a BannerViewPager raises a ClassCastException at this
      // assignment.
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.departure_city_tv;
      TextView departureCityTv = ViewBindings.findChildViewById(rootView, id);
      if (departureCityTv == null) {
        break missingId;
      }

      id = R.id.filter_item_ll;
      LinearLayout filterItemLl = ViewBindings.findChildViewById(rootView, id);
      if (filterItemLl == null) {
        break missingId;
      }

      id = R.id.ll_xh;
      LinearLayout llXh = ViewBindings.findChildViewById(rootView, id);
      if (llXh == null) {
        break missingId;
      }

      id = R.id.ll_zh;
      LinearLayout llZh = ViewBindings.findChildViewById(rootView, id);
      if (llZh == null) {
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

      // Reached only when all nine lookups succeed. The cast then throws a ClassCastException
      // unless the root is a CoordinatorLayout.
      return new FragmentHomeNewBinding((CoordinatorLayout) rootView, appbarLayout, arrivalCityTv,
          bannerView, departureCityTv, filterItemLl, llXh, llZh, refreshLayout, rv);
    }
    // Uses the full resource name of the id that was left in id as the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
