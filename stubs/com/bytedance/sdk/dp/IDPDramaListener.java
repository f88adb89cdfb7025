// Stand-in for the Pangrowth drama SDK (which cannot be had here), not the real SDK.
package com.bytedance.sdk.dp;

import java.util.Map;

/**
 * Callbacks of the drama widget. Map keys: "drama_id" (Long), "title" (String), "index" (Integer, the episode),
 * "total" (Integer), "duration" (Integer, seconds), "last_index" (Integer, the latest episode asked for).
 */
public abstract class IDPDramaListener {
    public void onDPVideoPlay(Map<String, Object> map) {}

    public void onDPVideoPause(Map<String, Object> map) {}

    public void onDPVideoContinue(Map<String, Object> map) {}

    public void onDPVideoCompletion(Map<String, Object> map) {}

    /** Asked before each episode plays; true blocks it until showAdIfNeeded's callback reports the reward. */
    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) { return false; }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
        if (callback != null) callback.onDramaRewardArrived();
    }

    public interface Callback {
        void onDramaRewardArrived();
    }
}
