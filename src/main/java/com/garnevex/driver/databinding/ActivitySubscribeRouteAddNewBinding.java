/*
 * Builds the binding for activity_subscribe_route_add_new from an inflater or from an existing
 * root view. bind resolves seven views below the root in alphabetical id order, ll_receive first
 * and tv_send last, and turns the tool_bar include into a ToolbarLayoutBinding on the way. It then
 * hands them all to the private constructor. An instance shares no state with others, and its
 * references never change after construction.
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

import com.garnevex.driver.R;

/**
 * Typed handles to activity_subscribe_route_add_new: adding or editing a subscribed route. bind
 * either fills every field or throws.
 */
public final class ActivitySubscribeRouteAddNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReceive;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LinearLayout statusBarLl;

  /**
   * Typed as ToolbarLayoutBinding instead of View; bind builds it from the view with id tool_bar.
   */
  @NonNull
  public final ToolbarLayoutBinding toolBar;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSend;

  /**
   * Private: instances come only from bind, which has already null-checked every argument.
   */
  private ActivitySubscribeRouteAddNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReceive,
      @NonNull LinearLayout llSend,
      @NonNull LinearLayout statusBarLl,
      @NonNull ToolbarLayoutBinding toolBar,
      @NonNull TextView tvReceive,
      @NonNull TextView tvSave,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.llReceive = llReceive;
    this.llSend = llSend;
    this.statusBarLl = statusBarLl;
    this.toolBar = toolBar;
    this.tvReceive = tvReceive;
    this.tvSave = tvSave;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeRouteAddNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is safe here only because the flag is false; a true flag with a null parent
    // would reach parent.addView and throw.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeRouteAddNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent says; a given parent still lends
    // LayoutParams to the inflated root.
    View root = inflater.inflate(R.layout.activity_subscribe_route_add_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeRouteAddNewBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception names the first missing view.
    int id;
    missingId: {
      // findChildViewById skips rootView itself, so a root that carried one of these ids would not
      // satisfy the lookup.
      id = R.id.ll_receive;
      LinearLayout llReceive = ViewBindings.findChildViewById(rootView, id);
      if (llReceive == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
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
      // Reached only with a non-null toolBar view; the constructor receives this wrapped binding,
      // not the raw View.
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here, even
      // though all seven children were found.
      return new ActivitySubscribeRouteAddNewBinding((LinearLayout) rootView, llReceive, llSend, statusBarLl, binding_toolBar, tvReceive, tvSave, tvSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if ll_receive exists but ll_send does not, the message ends with id/ll_send.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
