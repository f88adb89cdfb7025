/*
 * Gives typed access to the layout_cancel_follow_dialog layout: a FrameLayout root with two
 * TextViews, cancel_button and confirm_button. FragmentFollowTabBinding.bind calls bind here on
 * the view it finds under cancel_follow_dialog, so this binding wraps an already inflated,
 * included view rather than one made by inflate. A failed lookup throws from here, and that
 * exception passes straight out of the outer bind.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.template.R;
import com.quavafen.template.StringDecoder;

public final class LayoutCancelFollowDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  private LayoutCancelFollowDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelButton,
      @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCancelFollowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCancelFollowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a true attachToParent adds the view afterwards and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cancel_follow_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCancelFollowDialogBinding bind(@NonNull View rootView) {
    // id holds the view that was not found, for the error message
    int id;
    // cancel_button is checked first, so if both buttons are missing only cancel_button is named.
    missingId: {
      id = R.id.cancel_button;
      TextView cancelButton = (TextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = (TextView) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the included view's root is not a FrameLayout.
      return new LayoutCancelFollowDialogBinding((FrameLayout) rootView, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
