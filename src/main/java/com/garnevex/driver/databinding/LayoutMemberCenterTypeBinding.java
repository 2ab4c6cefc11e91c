/*
 * Holds typed references to layout_member_center_type: two ImageViews and two RelativeLayouts
 * under a LinearLayout root. Both inflate overloads end in bind, which searches the views below
 * the root in a fixed order and throws for the first id it cannot find, so any returned instance
 * has all four fields set.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

public final class LayoutMemberCenterTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final RelativeLayout rlAlipay;

  @NonNull
  public final RelativeLayout rlWechat;

  private LayoutMemberCenterTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlipay,
      @NonNull ImageView ivWx, @NonNull RelativeLayout rlAlipay, @NonNull RelativeLayout rlWechat) {
    this.rootView = rootView;
    this.ivAlipay = ivAlipay;
    this.ivWx = ivWx;
    this.rlAlipay = rlAlipay;
    this.rlWechat = rlWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberCenterTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved into LayoutParams and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberCenterTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams; attaching is left to addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_member_center_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberCenterTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks on null, so the code after this block sees
    // the id of the first missing child, e.g. rl_alipay when both RelativeLayouts are absent.
    missingId: {
      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.rl_alipay;
      RelativeLayout rlAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rlAlipay == null) {
        break missingId;
      }

      id = R.id.rl_wechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout; it runs only
      // after all four lookups succeed.
      return new LayoutMemberCenterTypeBinding((LinearLayout) rootView, ivAlipay, ivWx, rlAlipay,
          rlWechat);
    }
    // The resource name of the missing id becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
