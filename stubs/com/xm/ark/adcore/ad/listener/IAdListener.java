// Stand-in for the ad SDK (which cannot be had here), not the real SDK.
package com.xm.ark.adcore.ad.listener;

public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdShowed();

    void onAdClosed();

    void onRewardFinish();
}
