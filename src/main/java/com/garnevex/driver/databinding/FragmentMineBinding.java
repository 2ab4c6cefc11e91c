/*
 * Wraps the view tree of R.layout.fragment_mine in an object whose public fields point straight at
 * seventeen of its descendants, with the LinearLayout root kept behind getRoot. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so any instance
 * has every field set. bind checks the ids in a fixed order and throws on the first one it cannot
 * find, so a layout edit that drops or renames an id fails as soon as the screen is bound rather
 * than at first use of that view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed and looked up as a TextView, not an ImageView, so code using this field has TextView
   * methods only.
   */
  @NonNull
  public final TextView ivVp;

  @NonNull
  public final LinearLayout llKefu;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llTask;

  @NonNull
  public final LinearLayout llVipInfo;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView newMineConvenientFunctionRv;

  @NonNull
  public final LinearLayout newMineDataManagementLl;

  @NonNull
  public final LinearLayout newMineDataRealPeople;

  @NonNull
  public final ImageView newMineHeadimgImg;

  @NonNull
  public final TextView newMineNicknameTv;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final TextView topUpImmediatelyTv;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final TextView tvVipTitle;

  /**
   * Also a TextView; bind would throw ClassCastException if the layout gave this id a view of
   * another class.
   */
  @NonNull
  public final TextView vipIcon;

  /**
   * Private, so a binding can only come from bind with all views found. Many parameters share a
   * type, such as the seven LinearLayout and seven TextView views, so a swapped argument in bind
   * would still compile; the call must keep the field order.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull TextView ivVp,
      @NonNull LinearLayout llKefu, @NonNull LinearLayout llSetting, @NonNull LinearLayout llTask,
      @NonNull LinearLayout llVipInfo, @NonNull NestedScrollView nestedScrollview,
      @NonNull RecyclerView newMineConvenientFunctionRv,
      @NonNull LinearLayout newMineDataManagementLl, @NonNull LinearLayout newMineDataRealPeople,
      @NonNull ImageView newMineHeadimgImg, @NonNull TextView newMineNicknameTv,
      @NonNull LinearLayout statusBarLl, @NonNull TextView topUpImmediatelyTv,
      @NonNull TextView tvVipDesc, @NonNull TextView tvVipTime, @NonNull TextView tvVipTitle,
      @NonNull TextView vipIcon) {
    this.rootView = rootView;
    this.ivVp = ivVp;
    this.llKefu = llKefu;
    this.llSetting = llSetting;
    this.llTask = llTask;
    this.llVipInfo = llVipInfo;
    this.nestedScrollview = nestedScrollview;
    this.newMineConvenientFunctionRv = newMineConvenientFunctionRv;
    this.newMineDataManagementLl = newMineDataManagementLl;
    this.newMineDataRealPeople = newMineDataRealPeople;
    this.newMineHeadimgImg = newMineHeadimgImg;
    this.newMineNicknameTv = newMineNicknameTv;
    this.statusBarLl = statusBarLl;
    this.topUpImmediatelyTv = topUpImmediatelyTv;
    this.tvVipDesc = tvVipDesc;
    this.tvVipTime = tvVipTime;
    this.tvVipTitle = tvVipTitle;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the very view that was passed to bind, the top of this tree.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are dropped until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand below; parent is still passed so
    // the root gets LayoutParams from it. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Declared outside the block so its value survives the break. Example: if iv_vp and ll_kefu
    // are found but ll_setting is not, the break leaves id equal to R.id.ll_setting and the
    // message names that id.
    int id;
    missingId: {
      id = R.id.iv_vp;
      // Searches the views below rootView. The target type comes from the left-hand side, so a
      // found view of another class throws ClassCastException here instead of breaking.
      TextView ivVp = ViewBindings.findChildViewById(rootView, id);
      if (ivVp == null) {
        break missingId;
      }

      id = R.id.ll_kefu;
      LinearLayout llKefu = ViewBindings.findChildViewById(rootView, id);
      if (llKefu == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_task;
      LinearLayout llTask = ViewBindings.findChildViewById(rootView, id);
      if (llTask == null) {
        break missingId;
      }

      id = R.id.ll_vip_info;
      LinearLayout llVipInfo = ViewBindings.findChildViewById(rootView, id);
      if (llVipInfo == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.new_mine_convenient_function_rv;
      RecyclerView newMineConvenientFunctionRv = ViewBindings.findChildViewById(rootView, id);
      if (newMineConvenientFunctionRv == null) {
        break missingId;
      }

      id = R.id.new_mine_data_management_ll;
      LinearLayout newMineDataManagementLl = ViewBindings.findChildViewById(rootView, id);
      if (newMineDataManagementLl == null) {
        break missingId;
      }

      id = R.id.new_mine_data_real_people;
      LinearLayout newMineDataRealPeople = ViewBindings.findChildViewById(rootView, id);
      if (newMineDataRealPeople == null) {
        break missingId;
      }

      id = R.id.new_mine_headimg_img;
      ImageView newMineHeadimgImg = ViewBindings.findChildViewById(rootView, id);
      if (newMineHeadimgImg == null) {
        break missingId;
      }

      id = R.id.new_mine_nickname_tv;
      TextView newMineNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (newMineNicknameTv == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.top_up_immediately_tv;
      TextView topUpImmediatelyTv = ViewBindings.findChildViewById(rootView, id);
      if (topUpImmediatelyTv == null) {
        break missingId;
      }

      id = R.id.tv_vip_desc;
      TextView tvVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      TextView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups pass; the LinearLayout cast then throws
      // ClassCastException if the root has another type.
      return new FragmentMineBinding((LinearLayout) rootView, ivVp, llKefu, llSetting, llTask,
          llVipInfo, nestedScrollview, newMineConvenientFunctionRv, newMineDataManagementLl,
          newMineDataRealPeople, newMineHeadimgImg, newMineNicknameTv, statusBarLl,
          topUpImmediatelyTv, tvVipDesc, tvVipTime, tvVipTitle, vipIcon);
    }
    // getResourceName turns the int into package:type/entry text, for example one ending in
    // id/vip_icon, so the message shows the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
