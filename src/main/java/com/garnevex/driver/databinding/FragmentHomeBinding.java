/*
 * Inflates or wraps fragment_home and binds eight of its child views to typed final fields, among
 * them a TabLayout and a ViewPager2. Both inflate overloads end in bind. bind looks up each id in
 * a fixed order and throws at the first one missing. Otherwise it casts the root to LinearLayout
 * and passes the views to the private constructor, so every field of a returned instance is set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.garnevex.driver.R;

/**
 * The fields are final and are assigned once in the constructor, so a binding keeps the views it
 * was built from.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed by getRoot. bind's cast demands a LinearLayout as the layout's top element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final ImageView ivVoiceSeting;

  @NonNull
  public final LinearLayout llClickType;

  @NonNull
  public final LinearLayout llVoice;

  /**
   * Its declared type is TabLayout. bind fails with a ClassCastException if the view under
   * mytab_sticky is of another class.
   */
  @NonNull
  public final TabLayout mytabSticky;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final TextView tvGoodsName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind, which has rejected every null view, is the only entry point.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVoice,
      @NonNull ImageView ivVoiceSeting, @NonNull LinearLayout llClickType,
      @NonNull LinearLayout llVoice, @NonNull TabLayout mytabSticky,
      @NonNull LinearLayout statusBarLl, @NonNull TextView tvGoodsName,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivVoice = ivVoice;
    this.ivVoiceSeting = ivVoiceSeting;
    this.llClickType = llClickType;
    this.llVoice = llVoice;
    this.mytabSticky = mytabSticky;
    this.statusBarLl = statusBarLl;
    this.tvGoodsName = tvGoodsName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are built for the root and nothing is attached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams, and the addView below does the attaching, which keeps
    // the returned view the layout root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break occurs it still names the view that was not
    // found.
    int id;
    // A break skips the return and reaches the throw. Example: with tv_goods_name absent, the six
    // views before it are found, id stays R.id.tv_goods_name, and the message names it, while
    // view_pager is never checked.
    missingId: {
      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.iv_voice_seting;
      ImageView ivVoiceSeting = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSeting == null) {
        break missingId;
      }

      id = R.id.ll_click_type;
      LinearLayout llClickType = ViewBindings.findChildViewById(rootView, id);
      if (llClickType == null) {
        break missingId;
      }

      id = R.id.ll_voice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.mytab_sticky;
      TabLayout mytabSticky = ViewBindings.findChildViewById(rootView, id);
      if (mytabSticky == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      TextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout throws a ClassCastException if the root is of any other class.
      return new FragmentHomeBinding((LinearLayout) rootView, ivVoice, ivVoiceSeting, llClickType,
          llVoice, mytabSticky, statusBarLl, tvGoodsName, viewPager);
    }
    // Builds the message from the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
