/*
 * Binds the activity_feed_back layout: an EditText, two TextViews, the status-bar LinearLayout and
 * a ToolbarLayoutBinding for tool_bar, all found under a LinearLayout root. Construction runs only
 * through bind, called directly or via inflate, and bind fails fast with the name of the first
 * missing id.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText ideaEt;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView textNumTv;

  @NonNull
  public final ToolbarLayoutBinding toolBar;

  /**
   * Takes the root already cast to LinearLayout; the public fields are final, so the binding never
   * follows later changes to the view tree.
   */
  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull EditText ideaEt,
      @NonNull LinearLayout statusBarLl, @NonNull TextView submitTv, @NonNull TextView textNumTv,
      @NonNull ToolbarLayoutBinding toolBar) {
    this.rootView = rootView;
    this.ideaEt = ideaEt;
    this.statusBarLl = statusBarLl;
    this.submitTv = submitTv;
    this.textNumTv = textNumTv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent for layout params but never lets the inflater attach, so root is always the
    // layout's top view. When attachToParent is true, addView does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five ids are tried in alphabetical order starting here, so an absent idea_et is
      // reported even when tool_bar is missing too.
      id = R.id.idea_et;
      EditText ideaEt = ViewBindings.findChildViewById(rootView, id);
      if (ideaEt == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.text_num_tv;
      TextView textNumTv = ViewBindings.findChildViewById(rootView, id);
      if (textNumTv == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      // All five lookups succeeded; getRoot will return this same rootView.
      return new ActivityFeedBackBinding((LinearLayout) rootView, ideaEt, statusBarLl, submitTv,
          textNumTv, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
