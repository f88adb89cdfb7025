// Stand-in for the Pangrowth drama SDK (which cannot be had here), not the real SDK.
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDramaDetailParams {
    public View.OnClickListener mCloseListener;
    DPDrama mDrama;
    int mBottomOffset;
    IDPDramaListener mListener;

    public static DPWidgetDramaDetailParams obtain() { return new DPWidgetDramaDetailParams(); }

    public DPWidgetDramaDetailParams drama(DPDrama drama) { mDrama = drama; return this; }

    /** Bottom offset in dp. */
    public DPWidgetDramaDetailParams bottomOffset(int dp) { mBottomOffset = dp; return this; }

    public DPWidgetDramaDetailParams listener(IDPDramaListener listener) { mListener = listener; return this; }
}
