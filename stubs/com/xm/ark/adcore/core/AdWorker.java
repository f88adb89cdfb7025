// Stand-in for the ad SDK (which cannot be had here), not the real SDK.
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.xm.ark.adcore.ad.listener.IAdListener;
import com.xm.ark.base.common.ad.SceneAdRequest;

/** A banner ad when the params carry a banner container, otherwise a reward ad shown as a full-screen dialog. */
public class AdWorker {
    private final Activity activity;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private final IAdListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public AdWorker(Activity activity, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.activity = activity;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    /**
     * In this stub, load makes no request and always posts onAdLoaded to the main thread, so
     * onAdFailed comes only from show. An ad SDK fetches an ad here and can report a failure.
     */
    public void load() {
        main.post(() -> {
            if (listener != null) listener.onAdLoaded();
        });
    }

    public void show(Activity host) {
        Activity a = host != null ? host : activity;
        if (a == null || a.isFinishing()) {
            if (listener != null) listener.onAdFailed("no activity to show the ad in");
            return;
        }
        float dp = a.getResources().getDisplayMetrics().density;
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container != null) {
            TextView banner = label(a, Color.rgb(0xFF, 0xB3, 0x00), 24);
            container.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(60 * dp)));
            if (listener != null) listener.onAdShowed();
            return;
        }
        // In this stub the reward ad is a full-screen dialog with an "AD" label. Dismissing it in
        // any way, by its X or otherwise, calls onRewardFinish and then onAdClosed, so the reward
        // never depends on watching anything.
        Dialog dialog = new Dialog(a, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(a);
        root.addView(label(a, Color.rgb(0x1E, 0x66, 0xD0), 48), new FrameLayout.LayoutParams(-1, -1));
        TextView close = label(a, Color.TRANSPARENT, 22);
        close.setText("X");
        close.setOnClickListener(v -> dialog.dismiss());
        int size = Math.round(48 * dp);
        root.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnShowListener(d -> {
            if (listener != null) listener.onAdShowed();
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onRewardFinish();
                listener.onAdClosed();
            }
        });
        dialog.show();
    }

    private static TextView label(Activity a, int background, int sp) {
        TextView t = new TextView(a);
        t.setText("AD");
        t.setTextColor(Color.WHITE);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(background);
        return t;
    }
}
