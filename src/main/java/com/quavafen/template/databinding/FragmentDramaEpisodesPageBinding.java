/*
 * Binding for the fragment_drama_episodes_page layout, whose root is a RecyclerView. inflate
 * builds the tree and passes its root to bind, which finds rv_episode and stores both views in
 * final fields.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.template.R;
import com.quavafen.template.StringDecoder;

public final class FragmentDramaEpisodesPageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvEpisode;

  private FragmentDramaEpisodesPageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvEpisode) {
    this.rootView = rootView;
    this.rvEpisode = rvEpisode;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDramaEpisodesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaEpisodesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drama_episodes_page, parent, false);
    // attachToParent true adds the view by hand and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDramaEpisodesPageBinding bind(@NonNull View rootView) {
    // id holds the view that was not found, for the error message
    int id;
    missingId: {
      id = R.id.rv_episode;
      // findViewById also matches the view it is called on. So if the root carries the rv_episode
      // id, rootView and rvEpisode are the same RecyclerView.
      RecyclerView rvEpisode = (RecyclerView) rootView.findViewById(id);
      if (rvEpisode == null) {
        break missingId;
      }

      return new FragmentDramaEpisodesPageBinding((RecyclerView) rootView, rvEpisode);
    }
    // A missing rv_episode makes bind throw NullPointerException whose message ends with that id's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
