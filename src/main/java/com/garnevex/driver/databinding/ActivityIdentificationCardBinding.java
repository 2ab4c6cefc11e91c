/*
 * Binds the activity_identification_card tree to eleven public fields: three TextViews, two
 * ImageViews, four RelativeLayouts, the status-bar LinearLayout and a ToolbarLayoutBinding for the
 * included toolbar. The reverse and right-side ids each come as an ImageView, a side
 * RelativeLayout and a change RelativeLayout. Both inflate overloads end in bind, which checks the
 * eleven ids in alphabetical order. bind returns only after every lookup succeeds and otherwise
 * throws a NullPointerException naming the first missing id.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

public final class ActivityIdentificationCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView driverIdcardTv;

  @NonNull
  public final TextView driverNameTv;

  @NonNull
  public final RelativeLayout idCardReverseChangeRl;

  @NonNull
  public final ImageView idCardReverseSideImg;

  @NonNull
  public final RelativeLayout idCardReverseSideRl;

  @NonNull
  public final RelativeLayout idCardRightSideChangeRl;

  @NonNull
  public final ImageView idCardRightSideImg;

  @NonNull
  public final RelativeLayout idCardRightSideRl;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  @NonNull
  public final TextView tvNext;

  /**
   * Takes eleven arguments of only five types, with the four RelativeLayouts close together, so a
   * wrong order compiles silently; bind is the only caller and passes them in lookup order.
   */
  private ActivityIdentificationCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView driverIdcardTv, @NonNull TextView driverNameTv,
      @NonNull RelativeLayout idCardReverseChangeRl, @NonNull ImageView idCardReverseSideImg,
      @NonNull RelativeLayout idCardReverseSideRl, @NonNull RelativeLayout idCardRightSideChangeRl,
      @NonNull ImageView idCardRightSideImg, @NonNull RelativeLayout idCardRightSideRl,
      @NonNull LinearLayout statusBarLl, @NonNull ToolbarLayoutBinding toolbarInclude,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.driverIdcardTv = driverIdcardTv;
    this.driverNameTv = driverNameTv;
    this.idCardReverseChangeRl = idCardReverseChangeRl;
    this.idCardReverseSideImg = idCardReverseSideImg;
    this.idCardReverseSideRl = idCardReverseSideRl;
    this.idCardRightSideChangeRl = idCardRightSideChangeRl;
    this.idCardRightSideImg = idCardRightSideImg;
    this.idCardRightSideRl = idCardRightSideRl;
    this.statusBarLl = statusBarLl;
    this.toolbarInclude = toolbarInclude;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentificationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false; the root is unattached and gets no layout params built for a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentificationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_identification_card, parent, false);
    // The attaching happens here rather than in the inflater, so root stays the layout's top view;
    // true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentificationCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from driver_idcard_tv to tv_next in alphabetical id order; id is updated before
    // each, so on a break it holds the id that was not found.
    missingId: {
      id = R.id.driver_idcard_tv;
      TextView driverIdcardTv = ViewBindings.findChildViewById(rootView, id);
      if (driverIdcardTv == null) {
        break missingId;
      }

      id = R.id.driver_name_tv;
      TextView driverNameTv = ViewBindings.findChildViewById(rootView, id);
      if (driverNameTv == null) {
        break missingId;
      }

      id = R.id.id_card_reverse_change_rl;
      RelativeLayout idCardReverseChangeRl = ViewBindings.findChildViewById(rootView, id);
      if (idCardReverseChangeRl == null) {
        break missingId;
      }

      id = R.id.id_card_reverse_side_img;
      ImageView idCardReverseSideImg = ViewBindings.findChildViewById(rootView, id);
      if (idCardReverseSideImg == null) {
        break missingId;
      }

      id = R.id.id_card_reverse_side_rl;
      RelativeLayout idCardReverseSideRl = ViewBindings.findChildViewById(rootView, id);
      if (idCardReverseSideRl == null) {
        break missingId;
      }

      id = R.id.id_card_right_side_change_rl;
      RelativeLayout idCardRightSideChangeRl = ViewBindings.findChildViewById(rootView, id);
      if (idCardRightSideChangeRl == null) {
        break missingId;
      }

      id = R.id.id_card_right_side_img;
      ImageView idCardRightSideImg = ViewBindings.findChildViewById(rootView, id);
      if (idCardRightSideImg == null) {
        break missingId;
      }

      id = R.id.id_card_right_side_rl;
      RelativeLayout idCardRightSideRl = ViewBindings.findChildViewById(rootView, id);
      if (idCardRightSideRl == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      // toolbar_include is tenth, between status_bar_ll and tv_next; if it is missing, tv_next is
      // never looked up.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested bind runs before tv_next is checked, so an exception from
      // ToolbarLayoutBinding.bind is thrown even if tv_next is also missing.
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // Only a full pass of all eleven lookups gets here; the LinearLayout cast throws
      // ClassCastException if the layout root has another type.
      return new ActivityIdentificationCardBinding((LinearLayout) rootView, driverIdcardTv,
          driverNameTv, idCardReverseChangeRl, idCardReverseSideImg, idCardReverseSideRl,
          idCardRightSideChangeRl, idCardRightSideImg, idCardRightSideRl, statusBarLl,
          binding_toolbarInclude, tvNext);
    }
    // Example: with id_card_right_side_img and tv_next both absent, the first six lookups pass,
    // the seventh breaks with id at id_card_right_side_img, and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
