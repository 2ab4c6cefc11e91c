/*
 * Holds typed references to the views of the include_recognize_batch layout: one EditText and two
 * TextViews under a LinearLayout root. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or call bind on a view tree that already exists.
 * bind resolves every id before it builds the object, so an instance exists only when all three
 * children were found.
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
 * 粘贴识别输入框
 */
public final class IncludeRecognizeBatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtCopyContent;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvRecognize;

  private IncludeRecognizeBatchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtCopyContent,
      @NonNull TextView tvClear,
      @NonNull TextView tvRecognize) {
    this.rootView = rootView;
    this.edtCopyContent = edtCopyContent;
    this.tvClear = tvClear;
    this.tvRecognize = tvRecognize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecognizeBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRecognizeBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams; attaching happens
    // separately below, and passing true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_recognize_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRecognizeBatchBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here before searching, so a break out of the labeled block leaves
    // id naming the child that was not found below rootView.
    int id;
    missingId: {
      id = R.id.edt_copy_content;
      EditText edtCopyContent = ViewBindings.findChildViewById(rootView, id);
      if (edtCopyContent == null) {
        break missingId;
      }

      id = R.id.tv_clear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tv_recognize;
      TextView tvRecognize = ViewBindings.findChildViewById(rootView, id);
      if (tvRecognize == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; it runs only after
      // every child lookup has succeeded.
      return new IncludeRecognizeBatchBinding((LinearLayout) rootView,
          edtCopyContent,
          tvClear,
          tvRecognize);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
