/*
 * Binding for the dialog_drama_episode_select layout. inflate builds the tree, and bind looks up
 * five child views by id and stores them in final fields through the private constructor. The root
 * is a LinearLayout, returned by getRoot. A missing view makes bind throw NullPointerException
 * naming the first one not found.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.quavafen.template.R;
import com.quavafen.template.StringDecoder;

public final class DialogDramaEpisodeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateNumText;

  @NonNull
  public final ViewPager viewPager;

  private DialogDramaEpisodeSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TabLayout tabLayout, @NonNull TextView titleText, @NonNull TextView updateNumText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.updateNumText = updateNumText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDramaEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDramaEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; a true attachToParent adds the view by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_drama_episode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDramaEpisodeSelectBinding bind(@NonNull View rootView) {
    // id holds the view that was not found, for the error message
    int id;
    // id is set before each lookup, so leaving this block early carries the id of the view that
    // was missing.
    missingId: {
      id = R.id.close_button;
      // A view of another class under one of these ids fails at the cast with ClassCastException,
      // before the null check.
      ImageView closeButton = (ImageView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.update_num_text;
      TextView updateNumText = (TextView) rootView.findViewById(id);
      if (updateNumText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The casts to LinearLayout here and to each child type make bind usable only on this
      // layout's tree.
      return new DialogDramaEpisodeSelectBinding((LinearLayout) rootView, closeButton, tabLayout, titleText, updateNumText, viewPager);
    }
    // getResourceName gives the full package:type/entry name, which is easier to read in a crash
    // than the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
