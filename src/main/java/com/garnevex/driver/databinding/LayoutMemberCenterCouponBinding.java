/*
 * Holds typed references to layout_member_center_coupon: two LinearLayouts, a CardView and two
 * TextViews under a LinearLayout root. inflate creates the views and passes the root to bind. bind
 * finds each child by id among the views below rootView and constructs the object only then, so
 * every public field is non-null on any instance it returns.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

public final class LayoutMemberCenterCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponNumLl;

  @NonNull
  public final LinearLayout couponPriceLl;

  @NonNull
  public final CardView memberCouponCv;

  @NonNull
  public final TextView memberCouponGreynumTv;

  @NonNull
  public final TextView memberCouponPriceTv;

  private LayoutMemberCenterCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout couponNumLl, @NonNull LinearLayout couponPriceLl,
      @NonNull CardView memberCouponCv, @NonNull TextView memberCouponGreynumTv,
      @NonNull TextView memberCouponPriceTv) {
    this.rootView = rootView;
    this.couponNumLl = couponNumLl;
    this.couponPriceLl = couponPriceLl;
    this.memberCouponCv = memberCouponCv;
    this.memberCouponGreynumTv = memberCouponGreynumTv;
    this.memberCouponPriceTv = memberCouponPriceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberCenterCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes produce no LayoutParams and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberCenterCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; attachment is done by addView below, which throws
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_member_center_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberCenterCouponBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the return with break, so control reaches the throw only with id
    // set to the id that was not found; when all five are present the method returns from inside
    // the block.
    missingId: {
      id = R.id.coupon_num_ll;
      LinearLayout couponNumLl = ViewBindings.findChildViewById(rootView, id);
      if (couponNumLl == null) {
        break missingId;
      }

      id = R.id.coupon_price_ll;
      LinearLayout couponPriceLl = ViewBindings.findChildViewById(rootView, id);
      if (couponPriceLl == null) {
        break missingId;
      }

      id = R.id.member_coupon_cv;
      CardView memberCouponCv = ViewBindings.findChildViewById(rootView, id);
      if (memberCouponCv == null) {
        break missingId;
      }

      id = R.id.member_coupon_greynum_tv;
      TextView memberCouponGreynumTv = ViewBindings.findChildViewById(rootView, id);
      if (memberCouponGreynumTv == null) {
        break missingId;
      }

      id = R.id.member_coupon_price_tv;
      TextView memberCouponPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (memberCouponPriceTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout, and it is reached
      // only after all five lookups succeed.
      return new LayoutMemberCenterCouponBinding((LinearLayout) rootView, couponNumLl,
          couponPriceLl, memberCouponCv, memberCouponGreynumTv, memberCouponPriceTv);
    }
    // Converts the id to its full resource name for the message; the failure surfaces as a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
