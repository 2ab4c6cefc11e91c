/*
 * Creates the binding for activity_subscribe_route_supplys_goods, either by inflating that layout
 * or by wrapping a root that is already inflated. bind walks ten ids in alphabetical order, from
 * nothing_network_ll to tool_bar, checks each lookup for null and wraps the toolbar include in a
 * ToolbarLayoutBinding. It then constructs the binding in one call. Because the fields are final
 * and set only there, a binding never changes which views it points to.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import com.garnevex.driver.R;

/**
 * Typed handles to activity_subscribe_route_supplys_goods: the subscribed-routes list with its
 * swipe menu. bind either fills every field or throws.
 */
public final class ActivitySubscribeRouteSupplysGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view itself, not its state; bind leaves it, like nothingSubscribeLl, with whatever
   * visibility the layout XML gives it.
   */
  @NonNull
  public final LinearLayout nothingNetworkLl;

  @NonNull
  public final LinearLayout nothingSubscribeLl;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final TextView subscribeNowTv;

  @NonNull
  public final RelativeLayout subscribeRoteRl;

  /**
   * bind puts no text in this TextView, so it shows what the layout gives until other code sets
   * it.
   */
  @NonNull
  public final TextView subscribeRouteNumTv;

  /**
   * Typed as the imported SwipeRecyclerView class, so its own API is reachable without a cast.
   */
  @NonNull
  public final SwipeRecyclerView subscribeRouteRv;

  @NonNull
  public final TextView subscriptionRouteListTvBtn;

  @NonNull
  public final ToolbarLayoutBinding toolBar;

  /**
   * Parameter order follows the alphabetical lookup order in bind, with toolBar last; several
   * parameters share a type, so a reordered call would compile and store the wrong views.
   */
  private ActivitySubscribeRouteSupplysGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nothingNetworkLl,
      @NonNull LinearLayout nothingSubscribeLl,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout statusBarLl,
      @NonNull TextView subscribeNowTv,
      @NonNull RelativeLayout subscribeRoteRl,
      @NonNull TextView subscribeRouteNumTv,
      @NonNull SwipeRecyclerView subscribeRouteRv,
      @NonNull TextView subscriptionRouteListTvBtn,
      @NonNull ToolbarLayoutBinding toolBar) {
    this.rootView = rootView;
    this.nothingNetworkLl = nothingNetworkLl;
    this.nothingSubscribeLl = nothingSubscribeLl;
    this.refreshLayout = refreshLayout;
    this.statusBarLl = statusBarLl;
    this.subscribeNowTv = subscribeNowTv;
    this.subscribeRoteRl = subscribeRoteRl;
    this.subscribeRouteNumTv = subscribeRouteNumTv;
    this.subscribeRouteRv = subscribeRouteRv;
    this.subscriptionRouteListTvBtn = subscriptionRouteListTvBtn;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeRouteSupplysGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeRouteSupplysGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, LayoutParams for the root come from that parent even though the root
    // is not yet added to it.
    View root = inflater.inflate(R.layout.activity_subscribe_route_supplys_goods, parent, false);
    // Attachment happens only after inflation finishes; a true flag with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeRouteSupplysGoodsBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.nothing_network_ll;
      LinearLayout nothingNetworkLl = ViewBindings.findChildViewById(rootView, id);
      if (nothingNetworkLl == null) {
        break missingId;
      }

      id = R.id.nothing_subscribe_ll;
      LinearLayout nothingSubscribeLl = ViewBindings.findChildViewById(rootView, id);
      if (nothingSubscribeLl == null) {
        break missingId;
      }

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

      id = R.id.subscribe_now_tv;
      TextView subscribeNowTv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeNowTv == null) {
        break missingId;
      }

      id = R.id.subscribe_rote_rl;
      RelativeLayout subscribeRoteRl = ViewBindings.findChildViewById(rootView, id);
      if (subscribeRoteRl == null) {
        break missingId;
      }

      id = R.id.subscribe_route_num_tv;
      TextView subscribeRouteNumTv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeRouteNumTv == null) {
        break missingId;
      }

      // The lookup's generic result is assigned as SwipeRecyclerView, so a view of another class
      // carrying this id fails with ClassCastException at the assignment.
      id = R.id.subscribe_route_rv;
      SwipeRecyclerView subscribeRouteRv = ViewBindings.findChildViewById(rootView, id);
      if (subscribeRouteRv == null) {
        break missingId;
      }

      id = R.id.subscription_route_list_tv_btn;
      TextView subscriptionRouteListTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionRouteListTvBtn == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Called only once tool_bar is known to exist; any exception it throws propagates out of
      // bind unchanged.
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      // The root cast needs a LinearLayout; any other root class throws ClassCastException here,
      // after all ten lookups have succeeded.
      return new ActivitySubscribeRouteSupplysGoodsBinding((LinearLayout) rootView, nothingNetworkLl, nothingSubscribeLl, refreshLayout, statusBarLl, subscribeNowTv, subscribeRoteRl, subscribeRouteNumTv, subscribeRouteRv, subscriptionRouteListTvBtn, binding_toolBar);
    }
    // Example: with nothing_network_ll present and nothing_subscribe_ll absent, the second lookup
    // breaks, id stays R.id.nothing_subscribe_ll, and refresh_layout and the later ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
