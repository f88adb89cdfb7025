/*
 * Gives typed access to the item_drama_big layout: a LinearLayout root with two ImageViews, a
 * FrameLayout, a LottieAnimationView and six TextViews. DramaHomeListAdapter inflates it for every
 * view type other than 2 and hands it to DramaHomeBigItemHolder, which reaches the views through
 * these fields instead of searching the tree on each bind. inflate always delegates to bind, which
 * checks all ten ids in field order and throws on the first one that is absent.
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

public final class ItemDramaBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final FrameLayout layoutTag;

  /**
   * Typed as Lottie's view, so the layout must hold a LottieAnimationView under lottie_tag or the
   * cast in bind fails.
   */
  @NonNull
  public final LottieAnimationView lottieTag;

  @NonNull
  public final TextView tvChase;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvType;

  private ItemDramaBigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCover,
      @NonNull ImageView ivTag,
      @NonNull FrameLayout layoutTag,
      @NonNull LottieAnimationView lottieTag,
      @NonNull TextView tvChase,
      @NonNull TextView tvDesc,
      @NonNull TextView tvPlay,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTotal,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivTag = ivTag;
    this.layoutTag = layoutTag;
    this.lottieTag = lottieTag;
    this.tvChase = tvChase;
    this.tvDesc = tvDesc;
    this.tvPlay = tvPlay;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDramaBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are dropped; the adapter uses the
    // three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // DramaHomeListAdapter calls this with attachToParent false, because RecyclerView attaches
    // item views itself and a view that already has a parent cannot be added again. With true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_drama_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDramaBigBinding bind(@NonNull View rootView) {
    // id holds the view that was not found, for the error message
    int id;
    // Each null lookup leaves this labeled block early and bypasses the constructor call. With ten
    // lookups in sequence, a layout missing both tv_play and tv_type reports only tv_play.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = (ImageView) rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      FrameLayout layoutTag = (FrameLayout) rootView.findViewById(id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.lottie_tag;
      LottieAnimationView lottieTag = (LottieAnimationView) rootView.findViewById(id);
      if (lottieTag == null) {
        break missingId;
      }

      id = R.id.tv_chase;
      TextView tvChase = (TextView) rootView.findViewById(id);
      if (tvChase == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = (TextView) rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = (TextView) rootView.findViewById(id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = (TextView) rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemDramaBigBinding((LinearLayout) rootView, ivCover, ivTag, layoutTag, lottieTag, tvChase, tvDesc, tvPlay, tvTitle, tvTotal, tvType);
    }
    // The missing id's full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
