/*
 * Binds the activity_publish_goods_history layout: bind fetches fl_content, status_bar_ll and
 * tool_bar from below the root in that order and wraps the toolbar in a ToolbarLayoutBinding. It
 * then either returns a binding holding all three or throws for the first one it does not find.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * 已发布货源页
 */
public final class ActivityPublishGoodsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only exposes this container and adds nothing to it.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final ToolbarLayoutBinding toolBar;

  private ActivityPublishGoodsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContent,
      @NonNull LinearLayout statusBarLl,
      @NonNull ToolbarLayoutBinding toolBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.statusBarLl = statusBarLl;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // At this point the parent is used only for LayoutParams; attachment, if requested, is done
    // separately by addView.
    View root = inflater.inflate(R.layout.activity_publish_goods_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishGoodsHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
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
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      // Casts the given root to LinearLayout, so binding a view of another class fails with
      // ClassCastException even when all three children exist.
      return new ActivityPublishGoodsHistoryBinding((LinearLayout) rootView,
          flContent,
          statusBarLl,
          binding_toolBar);
    }
    // Example: if the layout has no status_bar_ll, the break leaves id at R.id.status_bar_ll and
    // the tool_bar lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
