/*
 * Inflates or wraps the activity_supply_feedback layout and holds ten of its child views as typed
 * final fields, one of them the included toolbar wrapped in its own binding. Both inflate
 * overloads end in bind. bind looks up each id in a fixed order, casts the root to LinearLayout
 * and passes every view to the private constructor. An instance therefore holds references
 * captured once, at bind time, and none of them is null.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * Typed handles to activity_supply_feedback: the feedback form of one supply. bind either fills
 * every field or throws.
 */
public final class ActivitySupplyFeedbackBinding implements ViewBinding {
  /**
   * getRoot returns this same object. Because bind casts the root to LinearLayout, a layout whose
   * top element is another class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout failSubcribeSupplysLl;

  @NonNull
  public final RecyclerView failSubcribeSupplysRv;

  @NonNull
  public final EditText ideaEt;

  @NonNull
  public final TextView nothingFeedbackTvBtn;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final TextView submitFeedbackTvBtn;

  @NonNull
  public final ImageView successSubcribeSupplysImg;

  @NonNull
  public final RelativeLayout successSubcribeSupplysRl;

  @NonNull
  public final TextView textNumTv;

  /**
   * Stored as a binding object rather than a raw View, so callers reach the toolbar's children
   * through that binding's fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolBar;

  /**
   * Private, so every instance comes from bind, which has already rejected any null argument.
   */
  private ActivitySupplyFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout failSubcribeSupplysLl,
      @NonNull RecyclerView failSubcribeSupplysRv,
      @NonNull EditText ideaEt,
      @NonNull TextView nothingFeedbackTvBtn,
      @NonNull LinearLayout statusBarLl,
      @NonNull TextView submitFeedbackTvBtn,
      @NonNull ImageView successSubcribeSupplysImg,
      @NonNull RelativeLayout successSubcribeSupplysRl,
      @NonNull TextView textNumTv,
      @NonNull ToolbarLayoutBinding toolBar) {
    this.rootView = rootView;
    this.failSubcribeSupplysLl = failSubcribeSupplysLl;
    this.failSubcribeSupplysRv = failSubcribeSupplysRv;
    this.ideaEt = ideaEt;
    this.nothingFeedbackTvBtn = nothingFeedbackTvBtn;
    this.statusBarLl = statusBarLl;
    this.submitFeedbackTvBtn = submitFeedbackTvBtn;
    this.successSubcribeSupplysImg = successSubcribeSupplysImg;
    this.successSubcribeSupplysRl = successSubcribeSupplysRl;
    this.textNumTv = textNumTv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. With a null parent, the
   * inflater creates no LayoutParams for the root from its layout_ attributes.
   */
  @NonNull
  public static ActivitySupplyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupplyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false even when a parent is given. The parent only supplies
    // LayoutParams here, and the explicit addView below does the attaching, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_supply_feedback, parent, false);
    // Passing true requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupplyFeedbackBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception names the first missing view.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below, and the return inside the
    // block runs only when all ten lookups succeed. Example: if nothing_feedback_tv_btn is absent,
    // the three views before it are found, id is left at R.id.nothing_feedback_tv_btn, and the
    // message names that entry.
    missingId: {
      id = R.id.fail_subcribe_supplys_ll;
      // The generic result is assigned to the declared type. A view that has this id but is of
      // another class therefore fails with a ClassCastException rather than yielding null.
      LinearLayout failSubcribeSupplysLl = ViewBindings.findChildViewById(rootView, id);
      if (failSubcribeSupplysLl == null) {
        break missingId;
      }

      id = R.id.fail_subcribe_supplys_rv;
      RecyclerView failSubcribeSupplysRv = ViewBindings.findChildViewById(rootView, id);
      if (failSubcribeSupplysRv == null) {
        break missingId;
      }

      id = R.id.idea_et;
      EditText ideaEt = ViewBindings.findChildViewById(rootView, id);
      if (ideaEt == null) {
        break missingId;
      }

      id = R.id.nothing_feedback_tv_btn;
      TextView nothingFeedbackTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (nothingFeedbackTvBtn == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.submit_feedback_tv_btn;
      TextView submitFeedbackTvBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitFeedbackTvBtn == null) {
        break missingId;
      }

      id = R.id.success_subcribe_supplys_img;
      ImageView successSubcribeSupplysImg = ViewBindings.findChildViewById(rootView, id);
      if (successSubcribeSupplysImg == null) {
        break missingId;
      }

      id = R.id.success_subcribe_supplys_rl;
      RelativeLayout successSubcribeSupplysRl = ViewBindings.findChildViewById(rootView, id);
      if (successSubcribeSupplysRl == null) {
        break missingId;
      }

      id = R.id.text_num_tv;
      TextView textNumTv = ViewBindings.findChildViewById(rootView, id);
      if (textNumTv == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // Fetched as a plain View because it is handed to ToolbarLayoutBinding.bind, which binds the
      // toolbar's own children. That call is made only after the View has been found.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      return new ActivitySupplyFeedbackBinding((LinearLayout) rootView, failSubcribeSupplysLl, failSubcribeSupplysRv, ideaEt, nothingFeedbackTvBtn, statusBarLl, submitFeedbackTvBtn, successSubcribeSupplysImg, successSubcribeSupplysRl, textNumTv, binding_toolBar);
    }
    // getResourceName returns the full package:type/entry form of the id that was not found, and
    // the NullPointerException carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
