/*
 * Binding for the activity_drama_over layout. inflate creates the view tree and passes its root to
 * bind. bind finds each of the eight child views by id and hands them to the constructor, which
 * stores them in final fields. The root must be a FrameLayout, and getRoot returns it for
 * setContentView.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.template.R;
import com.quavafen.template.StringDecoder;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class ActivityDramaOverBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, reached through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final View dismissView;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final Button watchButton;

  private ActivityDramaOverBinding(@NonNull FrameLayout rootView, @NonNull Banner banner,
      @NonNull TextView closeButton, @NonNull View dismissView,
      @NonNull RectangleIndicator indicator, @NonNull Button refreshButton,
      @NonNull View statusBarView, @NonNull ImageView titleImage, @NonNull Button watchButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.closeButton = closeButton;
    this.dismissView = dismissView;
    this.indicator = indicator;
    this.refreshButton = refreshButton;
    this.statusBarView = statusBarView;
    this.titleImage = titleImage;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDramaOverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params until
    // whoever adds the view supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDramaOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added afterwards, so the parent only
    // supplies layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_drama_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDramaOverBinding bind(@NonNull View rootView) {
    // id holds the view that was not found, for the error message
    int id;
    // Labeled block. Each lookup stores its id first, so a failed lookup breaks out with id naming
    // that view. Leaving the block therefore always means a view is missing, since success returns
    // inside it.
    missingId: {
      id = R.id.banner;
      // The casts assume this layout's view classes. A view of another class under an id throws
      // ClassCastException instead of the missing-view error.
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = (TextView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dismiss_view;
      View dismissView = rootView.findViewById(id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = (RectangleIndicator) rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = (Button) rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.title_image;
      ImageView titleImage = (ImageView) rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.watch_button;
      Button watchButton = (Button) rootView.findViewById(id);
      if (watchButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so bind only accepts this layout's top view.
      return new ActivityDramaOverBinding((FrameLayout) rootView, banner, closeButton, dismissView,
          indicator, refreshButton, statusBarView, titleImage, watchButton);
    }
    // Turns the failing id into its full resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so the exception names only that one.
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
