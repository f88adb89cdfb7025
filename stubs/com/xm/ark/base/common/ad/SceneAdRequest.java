// Stand-in for the ad SDK (which cannot be had here), not the real SDK.
package com.xm.ark.base.common.ad;

public class SceneAdRequest {
    private final String adPosition;

    public SceneAdRequest(String adPosition) { this.adPosition = adPosition; }

    public String getAdPosition() { return adPosition; }
}
