/*
 * Binds activity_payment_record, a LinearLayout root holding a RecyclerView, a status bar
 * container and an included toolbar. bind checks the three ids in order and wraps the toolbar
 * include in its own binding. It throws a NullPointerException naming the first id it cannot find,
 * so every field of a returned instance is set.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

public final class ActivityPaymentRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The RecyclerView is bound as it is; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final ToolbarLayoutBinding toolBar;

  private ActivityPaymentRecordBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv,
      @NonNull LinearLayout statusBarLl, @NonNull ToolbarLayoutBinding toolBar) {
    this.rootView = rootView;
    this.rv = rv;
    this.statusBarLl = statusBarLl;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned View is this layout's root; attaching, when asked, is
    // done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      // Reached only after all three lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ActivityPaymentRecordBinding((LinearLayout) rootView, rv, statusBarLl,
          binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
