/*
 * Binds the activity_setting layout into six typed fields. bind looks up the four setting_ views,
 * the status bar container and the toolbar include by id, wraps the toolbar in a
 * ToolbarLayoutBinding and passes them all to the private constructor. A lookup that returns null
 * stops the sequence and becomes a NullPointerException naming that id, so a returned binding
 * never has a null field.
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
 * Final and without setters: once built, the fields keep pointing to the same view objects for the
 * life of the instance.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout settingChangePwdLl;

  @NonNull
  public final LinearLayout settingLogOffLl;

  @NonNull
  public final TextView settingLogoutTv;

  @NonNull
  public final TextView settingVersionTv;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final ToolbarLayoutBinding toolBar;

  /**
   * Parameter order matches the alphabetical order of the ids bind looks up; several parameters
   * share a type, so swapping two of them would still compile, and the call in bind must stay
   * aligned with this list.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingChangePwdLl, @NonNull LinearLayout settingLogOffLl,
      @NonNull TextView settingLogoutTv, @NonNull TextView settingVersionTv,
      @NonNull LinearLayout statusBarLl, @NonNull ToolbarLayoutBinding toolBar) {
    this.rootView = rootView;
    this.settingChangePwdLl = settingChangePwdLl;
    this.settingLogOffLl = settingLogOffLl;
    this.settingLogoutTv = settingLogoutTv;
    this.settingVersionTv = settingVersionTv;
    this.statusBarLl = statusBarLl;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root itself, which bind then
    // requires to be a LinearLayout.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run top to bottom, and the first one that returns null skips every later one.
      id = R.id.setting_change_pwd_ll;
      LinearLayout settingChangePwdLl = ViewBindings.findChildViewById(rootView, id);
      if (settingChangePwdLl == null) {
        break missingId;
      }

      id = R.id.setting_log_off_ll;
      LinearLayout settingLogOffLl = ViewBindings.findChildViewById(rootView, id);
      if (settingLogOffLl == null) {
        break missingId;
      }

      id = R.id.setting_logout_tv;
      TextView settingLogoutTv = ViewBindings.findChildViewById(rootView, id);
      if (settingLogoutTv == null) {
        break missingId;
      }

      id = R.id.setting_version_tv;
      TextView settingVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (settingVersionTv == null) {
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
      // Reached only after tool_bar was found, so ToolbarLayoutBinding.bind never receives null
      // from here.
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      return new ActivitySettingBinding((LinearLayout) rootView, settingChangePwdLl,
          settingLogOffLl, settingLogoutTv, settingVersionTv, statusBarLl, binding_toolBar);
    }
    // On any break, id names the view that was not found; the message built from it is the only
    // diagnostic, since no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
