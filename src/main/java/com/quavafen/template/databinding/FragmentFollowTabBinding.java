/*
 * Gives typed access to the fragment_follow_tab layout, whose root must be a CoordinatorLayout
 * holding an AppBarLayout, three TextViews, three RecyclerViews and an included dialog layout.
 * Both inflate overloads end in bind, which resolves every view once by id. The included dialog is
 * exposed as its own LayoutCancelFollowDialogBinding, built from the view found under
 * cancel_follow_dialog, rather than as a plain View. A binding exists only when all eight lookups
 * succeed, along with the nested dialog's own two.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

import com.quavafen.template.R;
import com.quavafen.template.StringDecoder;

public final class FragmentFollowTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Nested binding for the included dialog; its root is the view with id cancel_follow_dialog, and
   * its buttons are reached through it, not through this class.
   */
  @NonNull
  public final LayoutCancelFollowDialogBinding cancelFollowDialog;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView followRecyclerView;

  @NonNull
  public final RecyclerView recentPlayRecyclerView;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final TextView recentPlayTitle;

  @NonNull
  public final TextView toolBarContent;

  private FragmentFollowTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull LayoutCancelFollowDialogBinding cancelFollowDialog,
      @NonNull TextView emptyView,
      @NonNull RecyclerView followRecyclerView,
      @NonNull RecyclerView recentPlayRecyclerView,
      @NonNull RecyclerView recommendRecyclerView,
      @NonNull TextView recentPlayTitle,
      @NonNull TextView toolBarContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.cancelFollowDialog = cancelFollowDialog;
    this.emptyView = emptyView;
    this.followRecyclerView = followRecyclerView;
    this.recentPlayRecyclerView = recentPlayRecyclerView;
    this.recommendRecyclerView = recommendRecyclerView;
    this.recentPlayTitle = recentPlayTitle;
    this.toolBarContent = toolBarContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the view is added afterwards, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_follow_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowTabBinding bind(@NonNull View rootView) {
    // id holds the view that was not found, for the error message
    int id;
    // Any null lookup breaks out here to the error path, so only the first missing view, in the
    // order below, is named in the exception.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cancel_follow_dialog;
      View cancelFollowDialog = rootView.findViewById(id);
      if (cancelFollowDialog == null) {
        break missingId;
      }
      // The nested bind runs before empty_view is looked up. If the included layout lacks
      // cancel_button or confirm_button, that bind throws its own NullPointerException naming its
      // missing view, and the checks below never run.
      LayoutCancelFollowDialogBinding binding_cancelFollowDialog = LayoutCancelFollowDialogBinding.bind(cancelFollowDialog);

      id = R.id.empty_view;
      TextView emptyView = (TextView) rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.follow_recycler_view;
      RecyclerView followRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (followRecyclerView == null) {
        break missingId;
      }

      id = R.id.recent_play_recycler_view;
      RecyclerView recentPlayRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (recentPlayRecyclerView == null) {
        break missingId;
      }

      id = R.id.recommend_recycler_view;
      RecyclerView recommendRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.recent_play_title;
      TextView recentPlayTitle = (TextView) rootView.findViewById(id);
      if (recentPlayTitle == null) {
        break missingId;
      }

      id = R.id.tool_bar_content;
      TextView toolBarContent = (TextView) rootView.findViewById(id);
      if (toolBarContent == null) {
        break missingId;
      }

      // Casting rootView to CoordinatorLayout throws ClassCastException if bind is handed a view
      // of another type.
      return new FragmentFollowTabBinding((CoordinatorLayout) rootView, appBarLayout, binding_cancelFollowDialog, emptyView, followRecyclerView, recentPlayRecyclerView, recommendRecyclerView, recentPlayTitle, toolBarContent);
    }
    // The exception message ends with the missing view's full resource name, of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
