/*
 * Wraps the inflated activity_login layout in typed, non-null view references so callers avoid
 * repeated id lookups. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up each required child by id in a fixed order, wraps the included toolbar in its own
 * ToolbarLayoutBinding, and only then calls the private constructor. If any lookup returns null,
 * bind stops at that id and throws a NullPointerException naming it, so it never builds a
 * half-filled instance. The instance holds no other state, and getRoot hands back the LinearLayout
 * that bind received.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * Every public field is final and set once in the constructor, so a binding stays tied to the
 * views of the tree it was bound to; a fresh inflation needs a new instance.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as LinearLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginBtnTv;

  @NonNull
  public final EditText loginCodeEt;

  @NonNull
  public final TextView loginCodeGetTv;

  @NonNull
  public final LinearLayout loginCodeLl;

  @NonNull
  public final TextView loginForgetTv;

  @NonNull
  public final EditText loginPhoneEt;

  @NonNull
  public final TextView loginPrivacyTv;

  @NonNull
  public final EditText loginPwdEt;

  @NonNull
  public final LinearLayout loginPwdLl;

  @NonNull
  public final TextView loginPwdTabTv;

  @NonNull
  public final TextView loginSmsTabTv;

  @NonNull
  public final TextView loginUserAgreementTv;

  @NonNull
  public final LinearLayout statusBarLl;

  /**
   * The included toolbar is held as its own binding rather than as a View, so its children are
   * reached through toolBar's fields.
   */
  @NonNull
  public final ToolbarLayoutBinding toolBar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView loginBtnTv,
      @NonNull EditText loginCodeEt, @NonNull TextView loginCodeGetTv,
      @NonNull LinearLayout loginCodeLl, @NonNull TextView loginForgetTv,
      @NonNull EditText loginPhoneEt, @NonNull TextView loginPrivacyTv,
      @NonNull EditText loginPwdEt, @NonNull LinearLayout loginPwdLl,
      @NonNull TextView loginPwdTabTv, @NonNull TextView loginSmsTabTv,
      @NonNull TextView loginUserAgreementTv, @NonNull LinearLayout statusBarLl,
      @NonNull ToolbarLayoutBinding toolBar) {
    this.rootView = rootView;
    this.loginBtnTv = loginBtnTv;
    this.loginCodeEt = loginCodeEt;
    this.loginCodeGetTv = loginCodeGetTv;
    this.loginCodeLl = loginCodeLl;
    this.loginForgetTv = loginForgetTv;
    this.loginPhoneEt = loginPhoneEt;
    this.loginPrivacyTv = loginPrivacyTv;
    this.loginPwdEt = loginPwdEt;
    this.loginPwdLl = loginPwdLl;
    this.loginPwdTabTv = loginPwdTabTv;
    this.loginSmsTabTv = loginSmsTabTv;
    this.loginUserAgreementTv = loginUserAgreementTv;
    this.statusBarLl = statusBarLl;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; the caller
    // attaches it, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; a parent, when given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind, not inflate, does all the lookups, so a layout that lacks a required id fails here at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its value survives the break and can name the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this block; only the full success path reaches the return
    // inside it, so falling out means a view is missing.
    missingId: {
      id = R.id.login_btn_tv;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id.
      TextView loginBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnTv == null) {
        break missingId;
      }

      id = R.id.login_code_et;
      EditText loginCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeEt == null) {
        break missingId;
      }

      id = R.id.login_code_get_tv;
      TextView loginCodeGetTv = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeGetTv == null) {
        break missingId;
      }

      id = R.id.login_code_ll;
      LinearLayout loginCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (loginCodeLl == null) {
        break missingId;
      }

      id = R.id.login_forget_tv;
      TextView loginForgetTv = ViewBindings.findChildViewById(rootView, id);
      if (loginForgetTv == null) {
        break missingId;
      }

      id = R.id.login_phone_et;
      EditText loginPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPhoneEt == null) {
        break missingId;
      }

      id = R.id.login_privacy_tv;
      TextView loginPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (loginPrivacyTv == null) {
        break missingId;
      }

      id = R.id.login_pwd_et;
      EditText loginPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdEt == null) {
        break missingId;
      }

      id = R.id.login_pwd_ll;
      LinearLayout loginPwdLl = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdLl == null) {
        break missingId;
      }

      id = R.id.login_pwd_tab_tv;
      TextView loginPwdTabTv = ViewBindings.findChildViewById(rootView, id);
      if (loginPwdTabTv == null) {
        break missingId;
      }

      id = R.id.login_sms_tab_tv;
      TextView loginSmsTabTv = ViewBindings.findChildViewById(rootView, id);
      if (loginSmsTabTv == null) {
        break missingId;
      }

      id = R.id.login_user_agreement_tv;
      TextView loginUserAgreementTv = ViewBindings.findChildViewById(rootView, id);
      if (loginUserAgreementTv == null) {
        break missingId;
      }

      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      // The toolbar is found as a plain View, and ToolbarLayoutBinding.bind runs on it before the
      // constructor is called.
      id = R.id.tool_bar;
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      ToolbarLayoutBinding binding_toolBar = ToolbarLayoutBinding.bind(toolBar);

      // The cast requires the layout's root to be a LinearLayout; a root of another type makes
      // bind throw ClassCastException after all lookups have succeeded.
      return new ActivityLoginBinding((LinearLayout) rootView, loginBtnTv, loginCodeEt,
          loginCodeGetTv, loginCodeLl, loginForgetTv, loginPhoneEt, loginPrivacyTv, loginPwdEt,
          loginPwdLl, loginPwdTabTv, loginSmsTabTv, loginUserAgreementTv, statusBarLl,
          binding_toolBar);
    }
    // For example, if login_pwd_et is absent, id still holds R.id.login_pwd_et here, so the
    // message ends with that id's full resource name, of the form package:id/login_pwd_et.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that is out of step with this binding therefore fails on the first bind instead of
    // yielding a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
