// Stand-in for the ad SDK (which cannot be had here), not the real SDK.
package com.xm.ark.adcore.core;

import android.view.ViewGroup;

public class AdWorkerParams {
    private ViewGroup bannerContainer;

    public void setBannerContainer(ViewGroup container) { bannerContainer = container; }

    public ViewGroup getBannerContainer() { return bannerContainer; }
}
