/*
 * Binding for the drama_activity_api_detail layout. inflate builds the tree, bind looks up ten
 * child views by id, and the private constructor stores them in final fields. The root is a
 * FrameLayout, returned by getRoot. If any view is missing, bind throws a NullPointerException
 * whose message ends with that view's resource name.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import com.quavafen.template.R;
import com.quavafen.template.StringDecoder;

public final class DramaActivityApiDetailBinding implements ViewBinding {
  /**
   * The layout's top view. Each binding refers to one inflated tree for its whole life, and
   * inflating again gives a new binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View adCover;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final LinearLayout episodeLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LottieAnimationView lottieGuide;

  @NonNull
  public final TextView tvPageNumber;

  @NonNull
  public final TextView tvTitle;

  private DramaActivityApiDetailBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer, @NonNull View adCover, @NonNull FrameLayout adLayout, @NonNull LinearLayout episodeLayout, @NonNull FrameLayout flContainer, @NonNull LinearLayout followLayout, @NonNull ImageView ivFollow, @NonNull LottieAnimationView lottieGuide, @NonNull TextView tvPageNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adCover = adCover;
    this.adLayout = adLayout;
    this.episodeLayout = episodeLayout;
    this.flContainer = flContainer;
    this.followLayout = followLayout;
    this.ivFollow = ivFollow;
    this.lottieGuide = lottieGuide;
    this.tvPageNumber = tvPageNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaActivityApiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves attaching to the caller, as
    // setContentView does.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaActivityApiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, because attach is false. The view is added by
    // hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.drama_activity_api_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaActivityApiDetailBinding bind(@NonNull View rootView) {
    // id holds the view that was not found, for the error message
    int id;
    // Lookups run in a fixed order starting with ad_container. When several views are missing, the
    // message names the first one in this order. Leaving the labeled block only happens on
    // failure.
    missingId: {
      id = R.id.ad_container;
      // Each cast assumes this layout's view class. Another class under the same id throws
      // ClassCastException before the null check.
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_cover;
      View adCover = (View) rootView.findViewById(id);
      if (adCover == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      FrameLayout adLayout = (FrameLayout) rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.episode_layout;
      LinearLayout episodeLayout = (LinearLayout) rootView.findViewById(id);
      if (episodeLayout == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = (FrameLayout) rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.follow_layout;
      LinearLayout followLayout = (LinearLayout) rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = (ImageView) rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.lottie_guide;
      LottieAnimationView lottieGuide = (LottieAnimationView) rootView.findViewById(id);
      if (lottieGuide == null) {
        break missingId;
      }

      id = R.id.tv_page_number;
      TextView tvPageNumber = (TextView) rootView.findViewById(id);
      if (tvPageNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast means bind accepts only this layout's top view, or another FrameLayout that
      // holds all ten ids.
      return new DramaActivityApiDetailBinding((FrameLayout) rootView, adContainer, adCover, adLayout, episodeLayout, flContainer, followLayout, ivFollow, lottieGuide, tvPageNumber, tvTitle);
    }
    // Converts the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
