/*
 * Wraps the textview layout, whose root is itself a DrawableTextView with no child views to look
 * up.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnevex.driver.R;
import com.garnevex.driver.car.platenum.DrawableTextView;

public final class TextviewBinding implements ViewBinding {
  @NonNull
  private final DrawableTextView rootView;

  private TextviewBinding(@NonNull DrawableTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DrawableTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the view is added only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewBinding bind(@NonNull View rootView) {
    // With no ids to search, bind only checks for null and casts. A root that is not a
    // DrawableTextView throws ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextviewBinding((DrawableTextView) rootView);
  }
}
