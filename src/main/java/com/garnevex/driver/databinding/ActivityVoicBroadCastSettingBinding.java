/*
 * Inflates or wraps activity_voic_broad_cast_setting and binds fourteen of its child views to
 * typed final fields, one of them the included toolbar wrapped in its own binding. Both inflate
 * overloads end in bind. bind checks the ids one after another and stops at the first one it
 * cannot find. Only when every view is present does it cast the root to LinearLayout and build the
 * instance through the private constructor, so a returned binding has every field set.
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

/**
 * Typed handles to activity_voic_broad_cast_setting: the broadcast settings. bind either fills
 * every field or throws.
 */
public final class ActivityVoicBroadCastSettingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind's cast means the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIsVoice;

  @NonNull
  public final ImageView ivNearSupply;

  @NonNull
  public final ImageView ivOrderSupply;

  @NonNull
  public final ImageView ivSocialMedia;

  @NonNull
  public final LinearLayout llNotifiTop;

  @NonNull
  public final ImageView mainSwitchImg;

  @NonNull
  public final RelativeLayout rlSelectTime;

  @NonNull
  public final RelativeLayout rlSelectType;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final LinearLayout subscriptionSourceStatusListLl;

  /**
   * Holds the include's own binding object, built inside bind from the view found under
   * toolbar_include.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectGoodstype;

  @NonNull
  public final TextView tvSelectTime;

  /**
   * Only bind calls this. The argument order matches bind's constructor call position by position,
   * so reordering one side without the other would silently assign views to the wrong fields of
   * matching types.
   */
  private ActivityVoicBroadCastSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIsVoice,
      @NonNull ImageView ivNearSupply,
      @NonNull ImageView ivOrderSupply,
      @NonNull ImageView ivSocialMedia,
      @NonNull LinearLayout llNotifiTop,
      @NonNull ImageView mainSwitchImg,
      @NonNull RelativeLayout rlSelectTime,
      @NonNull RelativeLayout rlSelectType,
      @NonNull LinearLayout statusBarLl,
      @NonNull LinearLayout subscriptionSourceStatusListLl,
      @NonNull ToolbarLayoutBinding toolbarInclude,
      @NonNull TextView tvSave,
      @NonNull TextView tvSelectGoodstype,
      @NonNull TextView tvSelectTime) {
    this.rootView = rootView;
    this.ivIsVoice = ivIsVoice;
    this.ivNearSupply = ivNearSupply;
    this.ivOrderSupply = ivOrderSupply;
    this.ivSocialMedia = ivSocialMedia;
    this.llNotifiTop = llNotifiTop;
    this.mainSwitchImg = mainSwitchImg;
    this.rlSelectTime = rlSelectTime;
    this.rlSelectType = rlSelectType;
    this.statusBarLl = statusBarLl;
    this.subscriptionSourceStatusListLl = subscriptionSourceStatusListLl;
    this.toolbarInclude = toolbarInclude;
    this.tvSave = tvSave;
    this.tvSelectGoodstype = tvSelectGoodstype;
    this.tvSelectTime = tvSelectTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the inflated root gets no LayoutParams from
   * a parent.
   */
  @NonNull
  public static ActivityVoicBroadCastSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoicBroadCastSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams. Attaching is left to the
    // addView call below, which keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.activity_voic_broad_cast_setting, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoicBroadCastSettingBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception names the first missing view.
    int id;
    // Each missing view breaks to the code after this block. Example: if rl_select_type is absent,
    // the six lookups before it succeed, id still equals R.id.rl_select_type, and the exception
    // names that entry rather than any view further down.
    missingId: {
      id = R.id.iv_is_voice;
      // A view found under this id but of a different class raises a ClassCastException at this
      // assignment, not the missing-view exception.
      ImageView ivIsVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivIsVoice == null) {
        break missingId;
      }

      id = R.id.iv_near_supply;
      ImageView ivNearSupply = ViewBindings.findChildViewById(rootView, id);
      if (ivNearSupply == null) {
        break missingId;
      }

      id = R.id.iv_order_supply;
      ImageView ivOrderSupply = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderSupply == null) {
        break missingId;
      }

      id = R.id.iv_social_media;
      ImageView ivSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivSocialMedia == null) {
        break missingId;
      }

      id = R.id.ll_notifi_top;
      LinearLayout llNotifiTop = ViewBindings.findChildViewById(rootView, id);
      if (llNotifiTop == null) {
        break missingId;
      }

      id = R.id.main_switch_img;
      ImageView mainSwitchImg = ViewBindings.findChildViewById(rootView, id);
      if (mainSwitchImg == null) {
        break missingId;
      }

      id = R.id.rl_select_time;
      RelativeLayout rlSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectTime == null) {
        break missingId;
      }

      id = R.id.rl_select_type;
      RelativeLayout rlSelectType = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectType == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.subscription_source_status_list_ll;
      LinearLayout subscriptionSourceStatusListLl = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionSourceStatusListLl == null) {
        break missingId;
      }

      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The toolbar is bound in the middle of the sequence. If this call throws, tv_save,
      // tv_select_goodstype and tv_select_time are never looked up.
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_select_goodstype;
      TextView tvSelectGoodstype = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGoodstype == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityVoicBroadCastSettingBinding((LinearLayout) rootView, ivIsVoice, ivNearSupply, ivOrderSupply, ivSocialMedia, llNotifiTop, mainSwitchImg, rlSelectTime, rlSelectType, statusBarLl, subscriptionSourceStatusListLl, binding_toolbarInclude, tvSave, tvSelectGoodstype, tvSelectTime);
    }
    // Turns the last id tried into its full resource name, so the message points at the exact
    // missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
