/*
 * Holds typed references to layout_member_vip_bottom: an ImageView, a LinearLayout and four
 * TextViews under a LinearLayout root. Both inflate overloads end in bind. bind searches the views
 * below the root in a fixed order and throws on the first id not found, so a returned instance
 * always has all six fields set.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

public final class LayoutMemberVipBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvBuyVip;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPayPreice;

  private LayoutMemberVipBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAgree,
      @NonNull LinearLayout llAgree, @NonNull TextView tvAgreement, @NonNull TextView tvBuyVip,
      @NonNull TextView tvDiscount, @NonNull TextView tvPayPreice) {
    this.rootView = rootView;
    this.ivAgree = ivAgree;
    this.llAgree = llAgree;
    this.tvAgreement = tvAgreement;
    this.tvBuyVip = tvBuyVip;
    this.tvDiscount = tvDiscount;
    this.tvPayPreice = tvPayPreice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberVipBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes yield no LayoutParams and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberVipBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams; attaching happens in the addView below, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_member_vip_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberVipBottomBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first and breaks on null, so when, say, tv_buy_vip and tv_discount
    // are both missing, the exception names tv_buy_vip, the earlier one in this order.
    missingId: {
      id = R.id.iv_agree;
      ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ll_agree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip;
      TextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_pay_preice;
      TextView tvPayPreice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPreice == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type; it runs only
      // after all six lookups succeed.
      return new LayoutMemberVipBottomBinding((LinearLayout) rootView, ivAgree, llAgree,
          tvAgreement, tvBuyVip, tvDiscount, tvPayPreice);
    }
    // Maps the id to its package:type/name form so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
