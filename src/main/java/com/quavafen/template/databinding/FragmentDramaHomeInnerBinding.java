/*
 * Gives typed access to the four id-bearing views of the fragment_drama_home_inner layout, whose
 * root must be a FrameLayout: an ImageView, a second FrameLayout, a RecyclerView and a
 * SmartRefreshLayout. Both inflate overloads end in bind, which finds each view by id once and
 * stores it in a final field, so users of the binding never search the view tree again. The
 * constructor is private, so a binding only exists after every lookup has succeeded.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.quavafen.template.R;
import com.quavafen.template.StringDecoder;

public final class FragmentDramaHomeInnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentDramaHomeInnerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView emptyImage,
      @NonNull FrameLayout emptyView,
      @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaHomeInnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not resolved against any container;
    // use the three-argument form when the future parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaHomeInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; attaching is done by
    // hand below, and with attachToParent true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_drama_home_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaHomeInnerBinding bind(@NonNull View rootView) {
    // id holds the view that was not found, for the error message
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path. Lookups run in field order and stop at the first missing view, so if empty_image
    // and refresh_layout were both absent, only empty_image would be reported.
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = (ImageView) rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      FrameLayout emptyView = (FrameLayout) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException when the bound layout has
      // another root type; nothing above checks it.
      return new FragmentDramaHomeInnerBinding((FrameLayout) rootView, emptyImage, emptyView, recyclerView, refreshLayout);
    }
    // getResourceName returns the full package:id/entry form, which is appended to StringDecoder's
    // result to make the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
