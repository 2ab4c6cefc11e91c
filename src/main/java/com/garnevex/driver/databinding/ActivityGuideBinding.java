/*
 * Binds activity_guide, whose LinearLayout root holds a status-bar LinearLayout, two TextViews and
 * a ViewPager2; no toolbar include is bound here. inflate hands the new tree to bind. bind returns
 * a binding only when all four ids are found and throws a NullPointerException naming the first
 * missing one.
 */
package com.garnevex.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garnevex.driver.R;

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout statusBarLl;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvIndicator;

  /**
   * androidx ViewPager2, not the older ViewPager used for activity_car_wash_new; the assignment in
   * bind requires view_pager to be a ViewPager2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityGuideBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout statusBarLl,
      @NonNull TextView tvExperience, @NonNull TextView tvIndicator,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.statusBarLl = statusBarLl;
    this.tvExperience = tvExperience;
    this.tvIndicator = tvIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than parent; attachToParent
    // true then calls addView on parent, so parent must be non-null.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.status_bar_ll;
      LinearLayout statusBarLl = ViewBindings.findChildViewById(rootView, id);
      if (statusBarLl == null) {
        break missingId;
      }

      id = R.id.tv_experience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Example: with tv_indicator missing, status_bar_ll and tv_experience pass, the break fires
      // with id set to tv_indicator, and this return is skipped.
      return new ActivityGuideBinding((LinearLayout) rootView, statusBarLl, tvExperience, tvIndicator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
