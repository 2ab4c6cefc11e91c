/*
 * Binds R.layout.fragment_publish_goods: a status-bar LinearLayout, a SegmentTabLayout, an
 * included toolbar wrapped in ToolbarLayoutBinding, and a ViewPager. bind checks status_bar_ll,
 * tab, tool_bar and vp in that order and throws naming the first missing id. The binding only
 * hands out the views and does not link tab to vp, so any syncing of tab selection and pages is
 * set up by the caller.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SegmentTabLayout;

import com.garnevex.driver.R;

/**
 * 发货找车外壳: 分段标签 + 两个发布页
 */
public final class FragmentPublishGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final SegmentTabLayout tab;

  /**
   * A nested binding rather than a View, so the toolbar's own children are reached as fields of
   * toolBar.
   */
  @NonNull
  public final ToolbarLayoutBinding toolBar;

  @NonNull
  public final ViewPager vp;

  private FragmentPublishGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout statusBarLl,
      @NonNull SegmentTabLayout tab,
      @NonNull ToolbarLayoutBinding toolBar,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.statusBarLl = statusBarLl;
    this.tab = tab;
    this.toolBar = toolBar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_publish_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.tab;
      SegmentTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Read as a plain View and passed to ToolbarLayoutBinding.bind below.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // Runs before vp is looked up, so an exception from the toolbar's bind is raised even if vp
      // is also missing, and the missing-vp message is never reached.
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new FragmentPublishGoodsBinding((LinearLayout) rootView,
          statusBarLl,
          tab,
          binding_toolBar,
          vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
