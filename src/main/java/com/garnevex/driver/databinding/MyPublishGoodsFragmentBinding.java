/*
 * Holds typed references to a TabLayout and a ViewPager under the LinearLayout root of
 * my_publish_goods_fragment. Both inflate overloads pass the root to bind. bind finds both
 * children below the root before it builds the object, and throws with the missing id's resource
 * name otherwise.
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

import com.google.android.material.tabs.TabLayout;

import com.garnevex.driver.R;

/**
 * 我发布的货源: 标签 + 三个列表页
 */
public final class MyPublishGoodsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout commentTab;

  @NonNull
  public final ViewPager viewPager;

  private MyPublishGoodsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout commentTab,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.commentTab = commentTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPublishGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams and the view
    // comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPublishGoodsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams; attachment is done by addView below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.my_publish_goods_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPublishGoodsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up before view_pager, so when both are missing the message names comment_tab.
      id = R.id.comment_tab;
      TabLayout commentTab = ViewBindings.findChildViewById(rootView, id);
      if (commentTab == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for a root that is not a LinearLayout.
      return new MyPublishGoodsFragmentBinding((LinearLayout) rootView, commentTab, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
