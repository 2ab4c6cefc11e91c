/*
 * Gives typed access to activity_forget: two EditTexts, two TextViews, the status-bar LinearLayout
 * and a nested ToolbarLayoutBinding, under a LinearLayout root. The two inflate overloads lead
 * into bind, which resolves the six ids one by one. It builds the binding only when none is
 * missing and otherwise throws a NullPointerException carrying the missing id's resource name.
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

public final class ActivityForgetBinding implements ViewBinding {
  /**
   * Kept only as getRoot's return value; bind casts it to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText forgetPwdCodeEt;

  @NonNull
  public final TextView forgetPwdCodeGetTv;

  @NonNull
  public final TextView forgetPwdCodeNextTv;

  @NonNull
  public final EditText forgetPwdPhoneEt;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final ToolbarLayoutBinding toolBar;

  private ActivityForgetBinding(@NonNull LinearLayout rootView, @NonNull EditText forgetPwdCodeEt,
      @NonNull TextView forgetPwdCodeGetTv, @NonNull TextView forgetPwdCodeNextTv,
      @NonNull EditText forgetPwdPhoneEt, @NonNull LinearLayout statusBarLl,
      @NonNull ToolbarLayoutBinding toolBar) {
    this.rootView = rootView;
    this.forgetPwdCodeEt = forgetPwdCodeEt;
    this.forgetPwdCodeGetTv = forgetPwdCodeGetTv;
    this.forgetPwdCodeNextTv = forgetPwdCodeNextTv;
    this.forgetPwdPhoneEt = forgetPwdPhoneEt;
    this.statusBarLl = statusBarLl;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false); the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    int id;
    // The six checks follow alphabetical id order, from forget_pwd_code_et to tool_bar; each sets
    // id first, so a break leaves the failing id for the message.
    missingId: {
      id = R.id.forget_pwd_code_et;
      EditText forgetPwdCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdCodeEt == null) {
        break missingId;
      }

      id = R.id.forget_pwd_code_get_tv;
      TextView forgetPwdCodeGetTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdCodeGetTv == null) {
        break missingId;
      }

      id = R.id.forget_pwd_code_next_tv;
      TextView forgetPwdCodeNextTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdCodeNextTv == null) {
        break missingId;
      }

      id = R.id.forget_pwd_phone_et;
      EditText forgetPwdPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdPhoneEt == null) {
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
      // Bound only after its view was found, so null never reaches ToolbarLayoutBinding.bind.
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      // Argument order matches the constructor's parameters; swapping two arguments of the same
      // type, such as the two EditTexts, would still compile but wire the wrong views.
      return new ActivityForgetBinding((LinearLayout) rootView, forgetPwdCodeEt, forgetPwdCodeGetTv,
          forgetPwdCodeNextTv, forgetPwdPhoneEt, statusBarLl, binding_toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
