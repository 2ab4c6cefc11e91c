/*
 * Wraps a LinearLayout root inflated from activity_car_wash_new and holds ten public fields: nine
 * views plus one nested ToolbarLayoutBinding. Both inflate overloads end in bind. bind looks each
 * id up in a fixed order and either builds the instance or throws a NullPointerException naming
 * the first id it could not find. Fields are final and set once, so a binding holds the views that
 * existed when bind ran.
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
import androidx.viewpager.widget.ViewPager;
import com.zhpan.bannerview.BannerViewPager;

import com.garnevex.driver.R;

/**
 * Typed handles to activity_car_wash_new: the banner, the region and filter bar and the list pager.
 */
public final class ActivityCarWashNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusBarLl;

  /**
   * Not a View but a binding, built by ToolbarLayoutBinding.bind from the view with id
   * toolbar_include; the included layout's views are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  @NonNull
  public final LinearLayout clContent;

  /**
   * Type comes from the com.zhpan.bannerview library; if banner_view names a different widget
   * type, assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final TextView tvAdress;

  @NonNull
  public final LinearLayout llFit;

  @NonNull
  public final TextView tvScreening;

  @NonNull
  public final LinearLayout llServiceProject;

  @NonNull
  public final TextView tvServiceNum;

  @NonNull
  public final ViewPager vpCarPager;

  /**
   * Private and called only from bind, after every lookup returned non-null, so none of the public
   * fields can be null.
   */
  private ActivityCarWashNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout statusBarLl, @NonNull ToolbarLayoutBinding toolbarInclude,
      @NonNull LinearLayout clContent, @NonNull BannerViewPager bannerView,
      @NonNull TextView tvAdress, @NonNull LinearLayout llFit, @NonNull TextView tvScreening,
      @NonNull LinearLayout llServiceProject, @NonNull TextView tvServiceNum,
      @NonNull ViewPager vpCarPager) {
    this.rootView = rootView;
    this.statusBarLl = statusBarLl;
    this.toolbarInclude = toolbarInclude;
    this.clContent = clContent;
    this.bannerView = bannerView;
    this.tvAdress = tvAdress;
    this.llFit = llFit;
    this.tvScreening = tvScreening;
    this.llServiceProject = llServiceProject;
    this.tvServiceNum = tvServiceNum;
    this.vpCarPager = vpCarPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarWashNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarWashNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, inflate would return parent instead of the
    // layout root, and bind would search and cast the wrong view. Passing parent still lets the
    // root's layout params be built for that parent.
    View root = inflater.inflate(R.layout.activity_car_wash_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarWashNewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still set to the
    // missing view's id; only a full pass reaches the return.
    missingId: {
      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      // The include is found as a plain View and bound afterwards, so a missing include is
      // reported as toolbar_include; an exception thrown inside ToolbarLayoutBinding.bind
      // propagates unchanged instead of taking the missingId path.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      id = R.id.cl_content;
      LinearLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.banner_view;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.tv_adress;
      TextView tvAdress = ViewBindings.findChildViewById(rootView, id);
      if (tvAdress == null) {
        break missingId;
      }

      id = R.id.ll_fit;
      LinearLayout llFit = ViewBindings.findChildViewById(rootView, id);
      if (llFit == null) {
        break missingId;
      }

      id = R.id.tv_screening;
      TextView tvScreening = ViewBindings.findChildViewById(rootView, id);
      if (tvScreening == null) {
        break missingId;
      }

      id = R.id.ll_service_project;
      LinearLayout llServiceProject = ViewBindings.findChildViewById(rootView, id);
      if (llServiceProject == null) {
        break missingId;
      }

      id = R.id.tv_service_num;
      TextView tvServiceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceNum == null) {
        break missingId;
      }

      id = R.id.vp_car_pager;
      ViewPager vpCarPager = ViewBindings.findChildViewById(rootView, id);
      if (vpCarPager == null) {
        break missingId;
      }

      return new ActivityCarWashNewBinding((LinearLayout) rootView, statusBarLl,
          binding_toolbarInclude, clContent, bannerView, tvAdress, llFit, tvScreening,
          llServiceProject, tvServiceNum, vpCarPager);
    }
    // Example: if banner_view is absent, the first three lookups pass, id is R.id.banner_view at
    // the break, and the message ends with its package:id/banner_view resource name. The local
    // String only shares the label's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
