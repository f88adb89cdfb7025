// Stand-in for the Pangrowth drama SDK (which cannot be had here), not the real SDK.
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {
    IDPWidget createDramaDetail(DPWidgetDramaDetailParams params);

    /** Looks the drama up by its source id; calls back on the main thread. */
    void requestDrama(long id, DramaCallback callback);

    interface DramaCallback {
        void onSuccess(DPDrama drama);

        void onError(int code, String msg);
    }
}
