/*
 * Holds a typed reference to the single RecyclerView in layout_member_top_price, under a
 * LinearLayout root. inflate creates the view tree and hands it to bind, which either finds
 * rv_price below the root or throws with that id's resource name.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnevex.driver.R;

public final class LayoutMemberTopPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPrice;

  private LayoutMemberTopPriceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPrice) {
    this.rootView = rootView;
    this.rvPrice = rvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberTopPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams and the
    // result is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberTopPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by inflate; attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_member_top_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberTopPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_price;
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LayoutMemberTopPriceBinding((LinearLayout) rootView, rvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
