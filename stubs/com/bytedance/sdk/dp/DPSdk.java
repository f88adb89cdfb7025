// Stand-in for the Pangrowth drama SDK (which cannot be had here), not the real SDK.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import standin.backend.DramaCatalog;

public final class DPSdk {
    static final String TAG = "DPSdkStandIn";
    private static volatile boolean sInitSuccess;
    private static final IDPWidgetFactory FACTORY = new Factory();

    private DPSdk() {}

    /** Loads the drama catalogue (/dramas.json on the class path) and marks init done. */
    public static void init(Context context) {
        // This stub never uses the context; init only loads the local drama catalogue.
        try {
            DramaCatalog.load();
            sInitSuccess = true;
        } catch (RuntimeException e) {
            Log.e(TAG, "init failed: cannot load the drama catalogue", e);
        }
    }

    public static boolean isInitSuccess() { return sInitSuccess; }

    public static IDPWidgetFactory factory() { return FACTORY; }

    private static final class Factory implements IDPWidgetFactory {
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public IDPWidget createDramaDetail(DPWidgetDramaDetailParams params) {
            return DPDramaDetailFragment.newInstance(params);
        }

        @Override
        public void requestDrama(long id, DramaCallback callback) {
            DPDrama drama = null;
            int code = 404;
            String error = "no drama with id " + id;
            try {
                DramaCatalog catalog = DramaCatalog.load();
                DramaCatalog.Drama d = catalog.bySourceId(id);
                if (d != null) {
                    drama = new DPDrama();
                    drama.id = id;
                    drama.title = d.title;
                    drama.total = d.total;
                    drama.current = 1;
                    drama.coverImage = catalog.cover(d);
                    drama.desc = d.dramaDesc;
                    drama.status = d.status;
                    drama.type = d.type;
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "requestDrama: cannot load the drama catalogue", e);
                code = 500;
                error = String.valueOf(e.getMessage());
            }
            if (callback == null) return;
            final DPDrama result = drama;
            final String msg = error;
            final int errorCode = code;
            main.post(() -> {
                if (result != null) callback.onSuccess(result);
                else callback.onError(errorCode, msg);
            });
        }
    }
}
