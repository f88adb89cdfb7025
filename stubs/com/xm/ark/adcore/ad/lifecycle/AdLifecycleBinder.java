// Stand-in for the ad SDK (which cannot be had here), not the real SDK.
package com.xm.ark.adcore.ad.lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AdLifecycleBinder {
    private AdLifecycleBinder() {}

    public static void bind(LifecycleOwner owner, LifecycleObserver observer) {
        owner.getLifecycle().addObserver(observer);
    }
}
