/*
 * Binds R.layout.fragmnet_publish_ordinary_goods, a form with twenty public views: two EditTexts,
 * two ImageViews, five LinearLayouts, two RecyclerViews, two RelativeLayouts and seven TextViews.
 * inflate leads to bind, which checks each id in field order, edt_money first and tv_size_type
 * last, and throws naming the first absent one; only bind calls the private constructor, so an
 * instance always has all twenty. The binding reads nothing from the EditTexts and sets no
 * listeners or adapters; that is left to whoever holds it.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * 便捷精准发布表单
 */
public final class FragmnetPublishOrdinaryGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the EditText itself, so its text is whatever is on screen when getText() is called,
   * not a value taken at bind time.
   */
  @NonNull
  public final EditText edtMoney;

  @NonNull
  public final EditText edtSize;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSizeType;

  @NonNull
  public final LinearLayout llGoodsType;

  @NonNull
  public final LinearLayout llItemAddressZh;

  @NonNull
  public final LinearLayout llNeed;

  @NonNull
  public final LinearLayout llSize;

  @NonNull
  public final LinearLayout llType;

  /**
   * Despite the rl prefix this is a RecyclerView, and bind types it as one; the RelativeLayouts
   * are rrSelect and rrSize.
   */
  @NonNull
  public final RecyclerView rlAddressEnd;

  @NonNull
  public final RelativeLayout rrSelect;

  @NonNull
  public final RelativeLayout rrSize;

  @NonNull
  public final RecyclerView rvContacts;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescr;

  @NonNull
  public final TextView tvGoodsType;

  @NonNull
  public final TextView tvItemAddressZh;

  @NonNull
  public final TextView tvMoneyType;

  @NonNull
  public final TextView tvNeed;

  @NonNull
  public final TextView tvSizeType;

  /**
   * Parameters share types heavily, seven TextViews and five LinearLayouts among them, so a
   * reordered argument in bind would compile and put a view in the wrong field; the call must keep
   * the field order.
   */
  private FragmnetPublishOrdinaryGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtMoney,
      @NonNull EditText edtSize,
      @NonNull ImageView ivSelect,
      @NonNull ImageView ivSizeType,
      @NonNull LinearLayout llGoodsType,
      @NonNull LinearLayout llItemAddressZh,
      @NonNull LinearLayout llNeed,
      @NonNull LinearLayout llSize,
      @NonNull LinearLayout llType,
      @NonNull RecyclerView rlAddressEnd,
      @NonNull RelativeLayout rrSelect,
      @NonNull RelativeLayout rrSize,
      @NonNull RecyclerView rvContacts,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvDescr,
      @NonNull TextView tvGoodsType,
      @NonNull TextView tvItemAddressZh,
      @NonNull TextView tvMoneyType,
      @NonNull TextView tvNeed,
      @NonNull TextView tvSizeType) {
    this.rootView = rootView;
    this.edtMoney = edtMoney;
    this.edtSize = edtSize;
    this.ivSelect = ivSelect;
    this.ivSizeType = ivSizeType;
    this.llGoodsType = llGoodsType;
    this.llItemAddressZh = llItemAddressZh;
    this.llNeed = llNeed;
    this.llSize = llSize;
    this.llType = llType;
    this.rlAddressEnd = rlAddressEnd;
    this.rrSelect = rrSelect;
    this.rrSize = rrSize;
    this.rvContacts = rvContacts;
    this.tvConfirm = tvConfirm;
    this.tvDescr = tvDescr;
    this.tvGoodsType = tvGoodsType;
    this.tvItemAddressZh = tvItemAddressZh;
    this.tvMoneyType = tvMoneyType;
    this.tvNeed = tvNeed;
    this.tvSizeType = tvSizeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmnetPublishOrdinaryGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are dropped until the caller adds the view
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmnetPublishOrdinaryGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view below; parent still supplies
    // LayoutParams. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragmnet_publish_ordinary_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmnetPublishOrdinaryGoodsBinding bind(@NonNull View rootView) {
    // Example: if edt_money and edt_size exist but iv_select is missing, id is R.id.iv_select at
    // the break and the message names it; later ids such as tv_confirm are not checked at all.
    int id;
    missingId: {
      id = R.id.edt_money;
      EditText edtMoney = ViewBindings.findChildViewById(rootView, id);
      if (edtMoney == null) {
        break missingId;
      }

      id = R.id.edt_size;
      EditText edtSize = ViewBindings.findChildViewById(rootView, id);
      if (edtSize == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_size_type;
      ImageView ivSizeType = ViewBindings.findChildViewById(rootView, id);
      if (ivSizeType == null) {
        break missingId;
      }

      id = R.id.ll_goods_type;
      LinearLayout llGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (llGoodsType == null) {
        break missingId;
      }

      id = R.id.ll_item_address_zh;
      LinearLayout llItemAddressZh = ViewBindings.findChildViewById(rootView, id);
      if (llItemAddressZh == null) {
        break missingId;
      }

      id = R.id.ll_need;
      LinearLayout llNeed = ViewBindings.findChildViewById(rootView, id);
      if (llNeed == null) {
        break missingId;
      }

      id = R.id.ll_size;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.rl_address_end;
      // If the layout gives rl_address_end a view that is not a RecyclerView, this assignment
      // throws ClassCastException rather than breaking to the missing-id path.
      RecyclerView rlAddressEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlAddressEnd == null) {
        break missingId;
      }

      id = R.id.rr_select;
      RelativeLayout rrSelect = ViewBindings.findChildViewById(rootView, id);
      if (rrSelect == null) {
        break missingId;
      }

      id = R.id.rr_size;
      RelativeLayout rrSize = ViewBindings.findChildViewById(rootView, id);
      if (rrSize == null) {
        break missingId;
      }

      id = R.id.rv_contacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_descr;
      TextView tvDescr = ViewBindings.findChildViewById(rootView, id);
      if (tvDescr == null) {
        break missingId;
      }

      id = R.id.tv_goods_type;
      TextView tvGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsType == null) {
        break missingId;
      }

      id = R.id.tv_item_address_zh;
      TextView tvItemAddressZh = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAddressZh == null) {
        break missingId;
      }

      id = R.id.tv_money_type;
      TextView tvMoneyType = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyType == null) {
        break missingId;
      }

      id = R.id.tv_need;
      TextView tvNeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNeed == null) {
        break missingId;
      }

      id = R.id.tv_size_type;
      TextView tvSizeType = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeType == null) {
        break missingId;
      }

      // Reached only after all twenty lookups pass; the LinearLayout cast throws
      // ClassCastException if the root has another type.
      return new FragmnetPublishOrdinaryGoodsBinding((LinearLayout) rootView,
          edtMoney,
          edtSize,
          ivSelect,
          ivSizeType,
          llGoodsType,
          llItemAddressZh,
          llNeed,
          llSize,
          llType,
          rlAddressEnd,
          rrSelect,
          rrSize,
          rvContacts,
          tvConfirm,
          tvDescr,
          tvGoodsType,
          tvItemAddressZh,
          tvMoneyType,
          tvNeed,
          tvSizeType);
    }
    // getResourceName turns the int into package:type/entry text, for example one ending in
    // id/tv_size_type; it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
