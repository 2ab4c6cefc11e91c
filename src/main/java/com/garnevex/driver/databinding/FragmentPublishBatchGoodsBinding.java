/*
 * Binds R.layout.fragment_publish_batch_goods, whose one field wraps an included layout in its own
 * IncludeRecognizeBatchBinding. inflate leads to bind, which finds the include's view by
 * inc_rec_batc and passes it to the nested bind, so callers reach the included views through
 * incRecBatc.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

/**
 * 一键识别发布
 */
public final class FragmentPublishBatchGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeRecognizeBatchBinding incRecBatc;

  private FragmentPublishBatchGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeRecognizeBatchBinding incRecBatc) {
    this.rootView = rootView;
    this.incRecBatc = incRecBatc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishBatchGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishBatchGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_publish_batch_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishBatchGoodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inc_rec_batc;
      // Kept as a plain View; the nested bind decides how to read it.
      View incRecBatc = ViewBindings.findChildViewById(rootView, id);
      if (incRecBatc == null) {
        break missingId;
      }
      // Runs only when the view was found; any exception the nested bind throws is not caught here
      // and reaches the caller unchanged.
      IncludeRecognizeBatchBinding binding_incRecBatc = IncludeRecognizeBatchBinding.bind(incRecBatc);

      return new FragmentPublishBatchGoodsBinding((LinearLayout) rootView, binding_incRecBatc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
