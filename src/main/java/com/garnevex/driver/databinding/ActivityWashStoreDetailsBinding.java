/*
 * Inflates or wraps activity_wash_store_details and binds eleven of its child views, including the
 * included toolbar's own binding, to typed final fields. The inflate overloads feed the root to
 * bind. bind finds each id in turn, stops and throws at the first one that is absent, and
 * otherwise casts the root to LinearLayout for the private constructor. The fields are final and
 * are set once there.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * Typed handles to activity_wash_store_details: the merchant's own store page.
 */
public final class ActivityWashStoreDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the layout's top element to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusBarLl;

  /**
   * A nested binding built from the view under toolbar_include, not the raw View itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvRealname;

  /**
   * ivImg1, ivImg2 and ivImg3 come from three separate ids, and each one is required. Lacking any
   * one of them makes bind throw.
   */
  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final TextView tvEdit;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ActivityWashStoreDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout statusBarLl, @NonNull ToolbarLayoutBinding toolbarInclude,
      @NonNull NestedScrollView nsContent, @NonNull TextView tvName, @NonNull TextView tvPhone,
      @NonNull TextView tvAddress, @NonNull TextView tvRealname, @NonNull ImageView ivImg1,
      @NonNull ImageView ivImg2, @NonNull ImageView ivImg3, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.statusBarLl = statusBarLl;
    this.toolbarInclude = toolbarInclude;
    this.nsContent = nsContent;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvAddress = tvAddress;
    this.tvRealname = tvRealname;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so no LayoutParams are derived for the root.
   */
  @NonNull
  public static ActivityWashStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWashStoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root. The parent, if any, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_wash_store_details, parent, false);
    // A true flag with a null parent fails at the addView call, so callers must pass both or
    // neither.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWashStoreDetailsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the first view that was not found.
    int id;
    // Breaking out of this block skips the return and reaches the throw. Example: with iv_img2
    // missing, ivImg1 and everything before it are found, id ends at R.id.iv_img2, and that name
    // goes into the message.
    missingId: {
      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Bound before ns_content and the later ids are looked up. If this call throws, those views
      // are never checked.
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_realname;
      TextView tvRealname = ViewBindings.findChildViewById(rootView, id);
      if (tvRealname == null) {
        break missingId;
      }

      id = R.id.iv_img1;
      ImageView ivImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg1 == null) {
        break missingId;
      }

      id = R.id.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = R.id.iv_img3;
      ImageView ivImg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg3 == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root class makes this line throw a
      // ClassCastException.
      return new ActivityWashStoreDetailsBinding((LinearLayout) rootView, statusBarLl,
          binding_toolbarInclude, nsContent, tvName, tvPhone, tvAddress, tvRealname, ivImg1, ivImg2,
          ivImg3, tvEdit);
    }
    // Builds the message from the full resource name of the id that was left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
