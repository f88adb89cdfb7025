// Stand-in for the Pangrowth drama SDK (which cannot be had here), not the real SDK.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    /** Jumps to the 1-based episode, through the same block check as normal play. */
    void setCurrentDramaIndex(int episode);
}
