/*
 * Binds the show_readagreement_dialog layout, a LinearLayout root with two TextViews and two
 * Buttons, to final fields. The inflate overloads inflate without attaching, optionally add the
 * view to parent, and hand the root to bind. bind must find all four children or it throws.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

public final class ShowReadagreementDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentTip;

  @NonNull
  public final Button myinfCancel;

  @NonNull
  public final Button myinfConfirm;

  @NonNull
  public final TextView yinsixieyiTv;

  private ShowReadagreementDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentTip, @NonNull Button myinfCancel, @NonNull Button myinfConfirm,
      @NonNull TextView yinsixieyiTv) {
    this.rootView = rootView;
    this.contentTip = contentTip;
    this.myinfCancel = myinfCancel;
    this.myinfConfirm = myinfConfirm;
    this.yinsixieyiTv = yinsixieyiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowReadagreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowReadagreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent only for the root's
    // layout params. The no-parent overload passes null here, so no parent supplies them.
    View root = inflater.inflate(R.layout.show_readagreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowReadagreementDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order content_tip, myinf_cancel, myinf_confirm, yinsixieyi_tv. The
    // first null breaks out with id holding that view's id, and later views are not searched.
    missingId: {
      id = R.id.content_tip;
      TextView contentTip = ViewBindings.findChildViewById(rootView, id);
      if (contentTip == null) {
        break missingId;
      }

      id = R.id.myinf_cancel;
      Button myinfCancel = ViewBindings.findChildViewById(rootView, id);
      if (myinfCancel == null) {
        break missingId;
      }

      id = R.id.myinf_confirm;
      Button myinfConfirm = ViewBindings.findChildViewById(rootView, id);
      if (myinfConfirm == null) {
        break missingId;
      }

      id = R.id.yinsixieyi_tv;
      TextView yinsixieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (yinsixieyiTv == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ShowReadagreementDialogBinding((LinearLayout) rootView, contentTip, myinfCancel,
          myinfConfirm, yinsixieyiTv);
    }
    // getResourceName turns the int id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
