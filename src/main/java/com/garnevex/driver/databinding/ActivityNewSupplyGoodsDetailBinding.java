/*
 * Turns an inflated activity_new_supply_goods_detail tree into one object of typed references. The
 * two inflate overloads inflate the layout without attaching it, optionally add it to a parent,
 * then call bind. bind walks seventeen ids in alphabetical order, turning the two inc_item
 * includes and the toolbar into nested bindings as it goes. A null from any lookup jumps past the
 * constructor call to code that resolves the id's resource name and throws.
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
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * Typed handles to activity_new_supply_goods_detail: the supply detail with its two included
 * blocks. bind either fills every field or throws.
 */
public final class ActivityNewSupplyGoodsDetailBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; getRoot returns it unchanged, for use with setContentView
   * or a parent container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvBanner;

  /**
   * A nested binding for the inc_item_goods include, built inside bind from the included root
   * View.
   */
  @NonNull
  public final LayoutSupplyDetailGoodsInfoBinding incItemGoods;

  @NonNull
  public final LayoutSupplyDetailOtherInfoBinding incItemOtherInfo;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llEndDistanceDetail;

  @NonNull
  public final LinearLayout llStartDistanceDetail;

  @NonNull
  public final NestedScrollView nsContent;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final TextView supplyGoodsDetailCallBtn;

  /**
   * Also a nested binding; the same ToolbarLayoutBinding class wraps the toolbar include in the
   * other activity bindings in this package.
   */
  @NonNull
  public final ToolbarLayoutBinding toolBar;

  @NonNull
  public final TextView tvDelist;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvLookNumber;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTo;

  /**
   * The argument order matches bind's lookup order, with the root first. Keeping the two in step
   * matters, because many parameters share a type and a swap such as tvFrom and tvTo would still
   * compile.
   */
  private ActivityNewSupplyGoodsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvBanner,
      @NonNull LayoutSupplyDetailGoodsInfoBinding incItemGoods,
      @NonNull LayoutSupplyDetailOtherInfoBinding incItemOtherInfo,
      @NonNull ImageView ivBanner,
      @NonNull LinearLayout llEndDistanceDetail,
      @NonNull LinearLayout llStartDistanceDetail,
      @NonNull NestedScrollView nsContent,
      @NonNull LinearLayout statusBarLl,
      @NonNull TextView supplyGoodsDetailCallBtn,
      @NonNull ToolbarLayoutBinding toolBar,
      @NonNull TextView tvDelist,
      @NonNull TextView tvFrom,
      @NonNull TextView tvLookNumber,
      @NonNull TextView tvMoney,
      @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvReport,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.cvBanner = cvBanner;
    this.incItemGoods = incItemGoods;
    this.incItemOtherInfo = incItemOtherInfo;
    this.ivBanner = ivBanner;
    this.llEndDistanceDetail = llEndDistanceDetail;
    this.llStartDistanceDetail = llStartDistanceDetail;
    this.nsContent = nsContent;
    this.statusBarLl = statusBarLl;
    this.supplyGoodsDetailCallBtn = supplyGoodsDetailCallBtn;
    this.toolBar = toolBar;
    this.tvDelist = tvDelist;
    this.tvFrom = tvFrom;
    this.tvLookNumber = tvLookNumber;
    this.tvMoney = tvMoney;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvReport = tvReport;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSupplyGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSupplyGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root rather than parent, and
    // bind needs that root as its starting point.
    View root = inflater.inflate(R.layout.activity_new_supply_goods_detail, parent, false);
    // addView runs after inflation, so a null parent with attachToParent true throws here, before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSupplyGoodsDetailBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so the exception names the first missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id, which decides which id is reported when several
      // are missing; for example, a tree lacking both iv_banner and tv_to fails on iv_banner.
      id = R.id.cv_banner;
      CardView cvBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.inc_item_goods;
      View incItemGoods = ViewBindings.findChildViewById(rootView, id);
      if (incItemGoods == null) {
        break missingId;
      }
      // The include's own bind runs right away, so its checks happen before iv_banner and the
      // later ids are searched.
      LayoutSupplyDetailGoodsInfoBinding binding_incItemGoods = LayoutSupplyDetailGoodsInfoBinding.bind(incItemGoods);

      id = R.id.inc_item_other_info;
      View incItemOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (incItemOtherInfo == null) {
        break missingId;
      }
      LayoutSupplyDetailOtherInfoBinding binding_incItemOtherInfo = LayoutSupplyDetailOtherInfoBinding.bind(incItemOtherInfo);

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ll_end_distance_detail;
      LinearLayout llEndDistanceDetail = ViewBindings.findChildViewById(rootView, id);
      if (llEndDistanceDetail == null) {
        break missingId;
      }

      id = R.id.ll_start_distance_detail;
      LinearLayout llStartDistanceDetail = ViewBindings.findChildViewById(rootView, id);
      if (llStartDistanceDetail == null) {
        break missingId;
      }

      id = R.id.ns_content;
      NestedScrollView nsContent = ViewBindings.findChildViewById(rootView, id);
      if (nsContent == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.supply_goods_detail_call_btn;
      TextView supplyGoodsDetailCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (supplyGoodsDetailCallBtn == null) {
        break missingId;
      }

      // Found as a plain View because only ToolbarLayoutBinding.bind needs it; the View itself is
      // not stored.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      id = R.id.tv_delist;
      TextView tvDelist = ViewBindings.findChildViewById(rootView, id);
      if (tvDelist == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_look_number;
      TextView tvLookNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLookNumber == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seventeen lookups pass, so a root of
      // another type gives a ClassCastException rather than the missing-view message.
      return new ActivityNewSupplyGoodsDetailBinding((LinearLayout) rootView, cvBanner, binding_incItemGoods, binding_incItemOtherInfo, ivBanner, llEndDistanceDetail, llStartDistanceDetail, nsContent, statusBarLl, supplyGoodsDetailCallBtn, binding_toolBar, tvDelist, tvFrom, tvLookNumber, tvMoney, tvPhoneNumber, tvReport, tvTo);
    }
    // getResourceName turns the numeric id back into its package:id/entry name; for example, it
    // ends in id/tv_report when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix directly to that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
