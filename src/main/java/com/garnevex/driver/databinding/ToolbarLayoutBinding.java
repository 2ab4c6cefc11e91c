/*
 * Binds the toolbar_layout layout, whose root is an AndroidX Toolbar, to 29 public view fields:
 * ImageViews, LinearLayouts, RelativeLayouts, TextViews and the Toolbar itself. The inflate
 * overloads inflate without attaching, optionally add the root to parent, and pass it to bind.
 * bind fetches 28 children by id in alphabetical order of their id names and takes the Toolbar
 * field from the root itself. It either returns a fully populated binding or throws for the first
 * id it cannot find.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

public final class ToolbarLayoutBinding implements ViewBinding {
  /**
   * The Toolbar this binding was built from; getRoot returns it, and the public toolbar field
   * points at the same object.
   */
  @NonNull
  private final Toolbar rootView;

  /**
   * Every view field is final and set once through bind. None is null on a returned binding, since
   * bind throws rather than leave one empty.
   */
  @NonNull
  public final ImageView ivRightMoreIcon;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llCarUse;

  @NonNull
  public final LinearLayout llKefu;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout shareLl;

  /**
   * titleReceiveTv and titleSendTv are separate TextViews looked up by their own ids, alongside
   * titleSendReceiveLl, and bind requires all three.
   */
  @NonNull
  public final TextView titleReceiveTv;

  @NonNull
  public final LinearLayout titleSendReceiveLl;

  @NonNull
  public final TextView titleSendTv;

  /**
   * Not looked up by id: bind assigns the root view here, so toolbar is the same instance getRoot
   * returns.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarBg;

  @NonNull
  public final RelativeLayout toolbarCarUse;

  @NonNull
  public final LinearLayout toolbarExitBtn;

  @NonNull
  public final ImageView toolbarExitImg;

  @NonNull
  public final LinearLayout toolbarForkBtn;

  @NonNull
  public final ImageView toolbarForkImg;

  @NonNull
  public final RelativeLayout toolbarKefuRightBtn;

  @NonNull
  public final LinearLayout toolbarLeftBtn;

  @NonNull
  public final RelativeLayout toolbarPushRightBtn;

  @NonNull
  public final ImageView toolbarPushRightBtnImg;

  @NonNull
  public final TextView toolbarPushRightBtnTv;

  @NonNull
  public final RelativeLayout toolbarRight;

  @NonNull
  public final RelativeLayout toolbarRightBtn;

  @NonNull
  public final ImageView toolbarRightBtnImg;

  @NonNull
  public final TextView toolbarRightBtnTv;

  @NonNull
  public final RelativeLayout toolbarRightWebShareBtn;

  @NonNull
  public final ImageView toolbarRightWebShareBtnImg;

  @NonNull
  public final TextView toolbarRightWebShareBtnTv;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameters follow the same order as the fields and the lookups.
   */
  private ToolbarLayoutBinding(@NonNull Toolbar rootView, @NonNull ImageView ivRightMoreIcon,
      @NonNull LinearLayout llBack, @NonNull LinearLayout llCarUse, @NonNull LinearLayout llKefu,
      @NonNull LinearLayout llMore, @NonNull LinearLayout shareLl,
      @NonNull TextView titleReceiveTv, @NonNull LinearLayout titleSendReceiveLl,
      @NonNull TextView titleSendTv, @NonNull Toolbar toolbar, @NonNull RelativeLayout toolbarBg,
      @NonNull RelativeLayout toolbarCarUse, @NonNull LinearLayout toolbarExitBtn,
      @NonNull ImageView toolbarExitImg, @NonNull LinearLayout toolbarForkBtn,
      @NonNull ImageView toolbarForkImg, @NonNull RelativeLayout toolbarKefuRightBtn,
      @NonNull LinearLayout toolbarLeftBtn, @NonNull RelativeLayout toolbarPushRightBtn,
      @NonNull ImageView toolbarPushRightBtnImg, @NonNull TextView toolbarPushRightBtnTv,
      @NonNull RelativeLayout toolbarRight, @NonNull RelativeLayout toolbarRightBtn,
      @NonNull ImageView toolbarRightBtnImg, @NonNull TextView toolbarRightBtnTv,
      @NonNull RelativeLayout toolbarRightWebShareBtn,
      @NonNull ImageView toolbarRightWebShareBtnImg, @NonNull TextView toolbarRightWebShareBtnTv,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.ivRightMoreIcon = ivRightMoreIcon;
    this.llBack = llBack;
    this.llCarUse = llCarUse;
    this.llKefu = llKefu;
    this.llMore = llMore;
    this.shareLl = shareLl;
    this.titleReceiveTv = titleReceiveTv;
    this.titleSendReceiveLl = titleSendReceiveLl;
    this.titleSendTv = titleSendTv;
    this.toolbar = toolbar;
    this.toolbarBg = toolbarBg;
    this.toolbarCarUse = toolbarCarUse;
    this.toolbarExitBtn = toolbarExitBtn;
    this.toolbarExitImg = toolbarExitImg;
    this.toolbarForkBtn = toolbarForkBtn;
    this.toolbarForkImg = toolbarForkImg;
    this.toolbarKefuRightBtn = toolbarKefuRightBtn;
    this.toolbarLeftBtn = toolbarLeftBtn;
    this.toolbarPushRightBtn = toolbarPushRightBtn;
    this.toolbarPushRightBtnImg = toolbarPushRightBtnImg;
    this.toolbarPushRightBtnTv = toolbarPushRightBtnTv;
    this.toolbarRight = toolbarRight;
    this.toolbarRightBtn = toolbarRightBtn;
    this.toolbarRightBtnImg = toolbarRightBtnImg;
    this.toolbarRightBtnTv = toolbarRightBtnTv;
    this.toolbarRightWebShareBtn = toolbarRightWebShareBtn;
    this.toolbarRightWebShareBtnImg = toolbarRightWebShareBtnImg;
    this.toolbarRightWebShareBtnTv = toolbarRightWebShareBtnTv;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Declared to return Toolbar rather than View, so callers get the typed root without casting.
   */
  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here since attachToRoot is false; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block, so its last value survives each break and reaches
    // the error message after the block.
    int id;
    missingId: {
      id = R.id.iv_right_more_icon;
      // The generic lookup returns whatever type the call site declares. So a view with this id
      // that is not an ImageView throws ClassCastException here instead of yielding null.
      ImageView ivRightMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightMoreIcon == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_car_use;
      LinearLayout llCarUse = ViewBindings.findChildViewById(rootView, id);
      if (llCarUse == null) {
        break missingId;
      }

      id = R.id.ll_kefu;
      LinearLayout llKefu = ViewBindings.findChildViewById(rootView, id);
      if (llKefu == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      id = R.id.title_receive_tv;
      TextView titleReceiveTv = ViewBindings.findChildViewById(rootView, id);
      if (titleReceiveTv == null) {
        break missingId;
      }

      id = R.id.title_send_receive_ll;
      LinearLayout titleSendReceiveLl = ViewBindings.findChildViewById(rootView, id);
      if (titleSendReceiveLl == null) {
        break missingId;
      }

      id = R.id.title_send_tv;
      TextView titleSendTv = ViewBindings.findChildViewById(rootView, id);
      if (titleSendTv == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the Toolbar itself is taken by casting
      // rootView. This cast also fails early if the root is not a Toolbar, before the remaining
      // lookups run.
      Toolbar toolbar = (Toolbar) rootView;

      // Lookups continue in alphabetical order of id name, and a layout missing several ids is
      // reported by the first of them in that order. For example, missing both toolbar_bg and
      // toolbar_title reports toolbar_bg.
      id = R.id.toolbar_bg;
      RelativeLayout toolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBg == null) {
        break missingId;
      }

      id = R.id.toolbar_car_use;
      RelativeLayout toolbarCarUse = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCarUse == null) {
        break missingId;
      }

      id = R.id.toolbar_exit_btn;
      LinearLayout toolbarExitBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExitBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_exit_img;
      ImageView toolbarExitImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarExitImg == null) {
        break missingId;
      }

      id = R.id.toolbar_fork_btn;
      LinearLayout toolbarForkBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForkBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_fork_img;
      ImageView toolbarForkImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForkImg == null) {
        break missingId;
      }

      // Each lookup is independent and searches the whole tree under the root. Its position in
      // this sequence says nothing about where the view sits in the hierarchy.
      id = R.id.toolbar_kefu_right_btn;
      RelativeLayout toolbarKefuRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarKefuRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_left_btn;
      LinearLayout toolbarLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_push_right_btn;
      RelativeLayout toolbarPushRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPushRightBtn == null) {
        break missingId;
      }

      // The push, right and web-share groups each have a RelativeLayout plus an ImageView and a
      // TextView whose ids share its prefix. All three in each group are required, so removing any
      // one from the layout makes bind throw.
      id = R.id.toolbar_push_right_btn_img;
      ImageView toolbarPushRightBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPushRightBtnImg == null) {
        break missingId;
      }

      id = R.id.toolbar_push_right_btn_tv;
      TextView toolbarPushRightBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPushRightBtnTv == null) {
        break missingId;
      }

      id = R.id.toolbar_right;
      RelativeLayout toolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRight == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn;
      RelativeLayout toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn_img;
      ImageView toolbarRightBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtnImg == null) {
        break missingId;
      }

      id = R.id.toolbar_right_btn_tv;
      TextView toolbarRightBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtnTv == null) {
        break missingId;
      }

      id = R.id.toolbar_right_web_share_btn;
      RelativeLayout toolbarRightWebShareBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightWebShareBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_right_web_share_btn_img;
      ImageView toolbarRightWebShareBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightWebShareBtnImg == null) {
        break missingId;
      }

      id = R.id.toolbar_right_web_share_btn_tv;
      TextView toolbarRightWebShareBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightWebShareBtnTv == null) {
        break missingId;
      }

      // toolbar_title is the last lookup; the binding is constructed only after it succeeds.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter and also passed as toolbar, so both
      // fields hold the same instance.
      return new ToolbarLayoutBinding((Toolbar) rootView, ivRightMoreIcon, llBack, llCarUse, llKefu,
          llMore, shareLl, titleReceiveTv, titleSendReceiveLl, titleSendTv, toolbar, toolbarBg,
          toolbarCarUse, toolbarExitBtn, toolbarExitImg, toolbarForkBtn, toolbarForkImg,
          toolbarKefuRightBtn, toolbarLeftBtn, toolbarPushRightBtn, toolbarPushRightBtnImg,
          toolbarPushRightBtnTv, toolbarRight, toolbarRightBtn, toolbarRightBtnImg,
          toolbarRightBtnTv, toolbarRightWebShareBtn, toolbarRightWebShareBtnImg,
          toolbarRightWebShareBtnTv, toolbarTitle);
    }
    // getResourceName gives the full package:id/name string, so a missing toolbar_title yields a
    // message ending in id/toolbar_title. The failure is an unchecked NullPointerException, so
    // callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
