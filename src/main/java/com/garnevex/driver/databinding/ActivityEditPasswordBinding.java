/*
 * Maps the activity_edit_password tree to nine public fields: two EditTexts, two ImageViews, a
 * TextView, three LinearLayouts and a ToolbarLayoutBinding for the view with id tool_bar. inflate
 * passes the new root to bind. bind resolves the ids in alphabetical order of their names and
 * returns only when all nine are present; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

public final class ActivityEditPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as EditText, so callers read text without a cast; bind throws ClassCastException if
   * input_new_pwd names another widget type.
   */
  @NonNull
  public final EditText inputNewPwd;

  @NonNull
  public final EditText inputNewPwdToo;

  @NonNull
  public final TextView newPwdCibfurm;

  @NonNull
  public final ImageView newPwdEye;

  @NonNull
  public final ImageView newPwdEyeToo;

  @NonNull
  public final LinearLayout showNewPwd;

  @NonNull
  public final LinearLayout showNewPwdToo;

  @NonNull
  public final LinearLayout statusBarLl;

  /**
   * In this layout the include has id tool_bar and the field is toolBar, unlike toolbarInclude in
   * the car-wash bindings; both are ToolbarLayoutBinding.
   */
  @NonNull
  public final ToolbarLayoutBinding toolBar;

  private ActivityEditPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText inputNewPwd,
      @NonNull EditText inputNewPwdToo, @NonNull TextView newPwdCibfurm,
      @NonNull ImageView newPwdEye, @NonNull ImageView newPwdEyeToo,
      @NonNull LinearLayout showNewPwd, @NonNull LinearLayout showNewPwdToo,
      @NonNull LinearLayout statusBarLl, @NonNull ToolbarLayoutBinding toolBar) {
    this.rootView = rootView;
    this.inputNewPwd = inputNewPwd;
    this.inputNewPwdToo = inputNewPwdToo;
    this.newPwdCibfurm = newPwdCibfurm;
    this.newPwdEye = newPwdEye;
    this.newPwdEyeToo = newPwdEyeToo;
    this.showNewPwd = showNewPwd;
    this.showNewPwdToo = showNewPwdToo;
    this.statusBarLl = statusBarLl;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not applied against a parent, and
    // the result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Label for the early exits: every null check breaks here with id naming the failed lookup, so
    // the code after the block runs only on failure.
    missingId: {
      id = R.id.input_new_pwd;
      EditText inputNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPwd == null) {
        break missingId;
      }

      id = R.id.input_new_pwd_too;
      EditText inputNewPwdToo = ViewBindings.findChildViewById(rootView, id);
      if (inputNewPwdToo == null) {
        break missingId;
      }

      id = R.id.new_pwd_cibfurm;
      TextView newPwdCibfurm = ViewBindings.findChildViewById(rootView, id);
      if (newPwdCibfurm == null) {
        break missingId;
      }

      id = R.id.new_pwd_eye;
      ImageView newPwdEye = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEye == null) {
        break missingId;
      }

      id = R.id.new_pwd_eye_too;
      ImageView newPwdEyeToo = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEyeToo == null) {
        break missingId;
      }

      id = R.id.show_new_pwd;
      LinearLayout showNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (showNewPwd == null) {
        break missingId;
      }

      id = R.id.show_new_pwd_too;
      LinearLayout showNewPwdToo = ViewBindings.findChildViewById(rootView, id);
      if (showNewPwdToo == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      // Checked last because tool_bar sorts last. If both show_new_pwd and tool_bar are absent,
      // the break fires at show_new_pwd, and that is the name reported.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      return new ActivityEditPasswordBinding((LinearLayout) rootView, inputNewPwd, inputNewPwdToo,
          newPwdCibfurm, newPwdEye, newPwdEyeToo, showNewPwd, showNewPwdToo, statusBarLl,
          binding_toolBar);
    }
    // Example: with input_new_pwd_too absent, id stops at that constant, and the text is "Missing
    // required view with ID: " followed by the package:id/input_new_pwd_too resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
