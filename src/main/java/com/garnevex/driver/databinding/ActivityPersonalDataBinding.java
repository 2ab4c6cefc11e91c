/*
 * Gives typed access to the views of activity_personal_data: five personal views, the status bar
 * container and the toolbar include, all under a LinearLayout root. Both inflate overloads end in
 * bind, which searches the ids in a fixed order. It turns the toolbar View into a
 * ToolbarLayoutBinding and passes everything to the private constructor. The first lookup to
 * return null ends the search, and that id's resource name goes into the thrown
 * NullPointerException.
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
 * The fields are public and final, so callers read views directly; there are no setters, and a new
 * tree needs a new bind call.
 */
public final class ActivityPersonalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout personalIdentificationLl;

  @NonNull
  public final TextView personalIdentificationTv;

  @NonNull
  public final TextView personalNicknameTv;

  @NonNull
  public final TextView personalPhoneTv;

  @NonNull
  public final TextView personalRealnameTv;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final ToolbarLayoutBinding toolBar;

  /**
   * Only bind calls this, after it has ruled out null for each argument.
   */
  private ActivityPersonalDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout personalIdentificationLl, @NonNull TextView personalIdentificationTv,
      @NonNull TextView personalNicknameTv, @NonNull TextView personalPhoneTv,
      @NonNull TextView personalRealnameTv, @NonNull LinearLayout statusBarLl,
      @NonNull ToolbarLayoutBinding toolBar) {
    this.rootView = rootView;
    this.personalIdentificationLl = personalIdentificationLl;
    this.personalIdentificationTv = personalIdentificationTv;
    this.personalNicknameTv = personalNicknameTv;
    this.personalPhoneTv = personalPhoneTv;
    this.personalRealnameTv = personalRealnameTv;
    this.statusBarLl = statusBarLl;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    // Needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are missing the earliest here is
      // reported; for example, personal_identification_ll is reported before personal_phone_tv.
      id = R.id.personal_identification_ll;
      LinearLayout personalIdentificationLl = ViewBindings.findChildViewById(rootView, id);
      if (personalIdentificationLl == null) {
        break missingId;
      }

      id = R.id.personal_identification_tv;
      TextView personalIdentificationTv = ViewBindings.findChildViewById(rootView, id);
      if (personalIdentificationTv == null) {
        break missingId;
      }

      id = R.id.personal_nickname_tv;
      TextView personalNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (personalNicknameTv == null) {
        break missingId;
      }

      id = R.id.personal_phone_tv;
      TextView personalPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (personalPhoneTv == null) {
        break missingId;
      }

      id = R.id.personal_realname_tv;
      TextView personalRealnameTv = ViewBindings.findChildViewById(rootView, id);
      if (personalRealnameTv == null) {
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
      // The include becomes its own binding right away, before the constructor call that needs it.
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      return new ActivityPersonalDataBinding((LinearLayout) rootView, personalIdentificationLl,
          personalIdentificationTv, personalNicknameTv, personalPhoneTv, personalRealnameTv,
          statusBarLl, binding_toolBar);
    }
    // id still holds the id of the failed lookup, since the break skips every later assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
