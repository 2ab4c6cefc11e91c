/*
 * Gives typed access to the views of activity_car_wash_merchants: text inputs, action texts, a
 * RecyclerView, five image views and the included toolbar, inside a scroll container. Both inflate
 * overloads end in bind, which checks all nineteen children by id in field order before calling
 * the private constructor. Every instance therefore holds non-null views. A missing id stops
 * binding at the first gap and throws an exception that names that id.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * Typed handles to activity_car_wash_merchants: the store registration form.
 */
public final class ActivityCarWashMerchantsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusBarLl;

  /**
   * Holds the toolbar include's own binding, so its children are reached through this field.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarInclude;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvVerify;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final TextView tvLocation;

  /**
   * A RecyclerView shows nothing until an adapter and a layout manager are set on it.
   */
  @NonNull
  public final RecyclerView rvScope;

  /**
   * The five image views are separate fields, so any code that treats them as a group must list
   * each one.
   */
  @NonNull
  public final ImageView ivDoor;

  @NonNull
  public final ImageView ivEnv1;

  @NonNull
  public final ImageView ivEnv2;

  @NonNull
  public final ImageView ivCardFront;

  @NonNull
  public final ImageView ivCardVerso;

  @NonNull
  public final EditText etRealname;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final TextView tvSubmit;

  private ActivityCarWashMerchantsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout statusBarLl, @NonNull ToolbarLayoutBinding toolbarInclude,
      @NonNull NestedScrollView nsContent, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull TextView tvSendCode, @NonNull EditText etCode, @NonNull TextView tvVerify,
      @NonNull EditText etAddress, @NonNull TextView tvLocation, @NonNull RecyclerView rvScope,
      @NonNull ImageView ivDoor, @NonNull ImageView ivEnv1, @NonNull ImageView ivEnv2,
      @NonNull ImageView ivCardFront, @NonNull ImageView ivCardVerso, @NonNull EditText etRealname,
      @NonNull EditText etCard, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.statusBarLl = statusBarLl;
    this.toolbarInclude = toolbarInclude;
    this.nsContent = nsContent;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvSendCode = tvSendCode;
    this.etCode = etCode;
    this.tvVerify = tvVerify;
    this.etAddress = etAddress;
    this.tvLocation = tvLocation;
    this.rvScope = rvScope;
    this.ivDoor = ivDoor;
    this.ivEnv1 = ivEnv1;
    this.ivEnv2 = ivEnv2;
    this.ivCardFront = ivCardFront;
    this.ivCardVerso = ivCardVerso;
    this.etRealname = etRealname;
    this.etCard = etCard;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarWashMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarWashMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true, addView below does, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_car_wash_merchants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarWashMerchantsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block, id names the view that was
    // not found.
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
      // The include is bound right after it is found, so anything ToolbarLayoutBinding.bind throws
      // comes before ns_content is checked.
      ToolbarLayoutBinding binding_toolbarInclude = ToolbarLayoutBinding.bind(toolbarInclude);

      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // et_phone, tv_send_code, et_code and tv_verify are checked in that order, so when several
      // are missing the first one in this sequence is reported.
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // The rv_scope lookup expects a RecyclerView; the field type fixes the view class the layout
      // must supply under this id.
      id = R.id.rv_scope;
      RecyclerView rvScope = ViewBindings.findChildViewById(rootView, id);
      if (rvScope == null) {
        break missingId;
      }

      id = R.id.iv_door;
      ImageView ivDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoor == null) {
        break missingId;
      }

      id = R.id.iv_env1;
      ImageView ivEnv1 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnv1 == null) {
        break missingId;
      }

      id = R.id.iv_env2;
      ImageView ivEnv2 = ViewBindings.findChildViewById(rootView, id);
      if (ivEnv2 == null) {
        break missingId;
      }

      // The two card images follow the three shop images in the check order, so a missing iv_env2
      // is reported ahead of a missing iv_card_front.
      id = R.id.iv_card_front;
      ImageView ivCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFront == null) {
        break missingId;
      }

      id = R.id.iv_card_verso;
      ImageView ivCardVerso = ViewBindings.findChildViewById(rootView, id);
      if (ivCardVerso == null) {
        break missingId;
      }

      // Example: if et_realname and et_card are both missing, checking stops at et_realname, and
      // only that id appears in the message.
      id = R.id.et_realname;
      EditText etRealname = ViewBindings.findChildViewById(rootView, id);
      if (etRealname == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      // Last of the nineteen checks; reaching the return below means every required view was
      // found.
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the toolbar's binding goes in, not
      // the raw include View.
      return new ActivityCarWashMerchantsBinding((LinearLayout) rootView, statusBarLl,
          binding_toolbarInclude, nsContent, etName, etPhone, tvSendCode, etCode, tvVerify,
          etAddress, tvLocation, rvScope, ivDoor, ivEnv1, ivEnv2, ivCardFront, ivCardVerso,
          etRealname, etCard, tvSubmit);
    }
    // getResourceName gives the full package:type/name form for the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the message tells which
    // id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
