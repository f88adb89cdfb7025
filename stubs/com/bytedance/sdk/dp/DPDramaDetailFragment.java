// Stand-in for the Pangrowth drama SDK (which cannot be had here), not the real SDK.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.HashMap;
import java.util.Map;

/**
 * The drama detail widget: "plays" the drama's episodes in turn, each a timer of EPISODE_MS, asking the listener's
 * isNeedBlock before each one and, when blocked, waiting for showAdIfNeeded's callback. A tap toggles pause.
 */
public class DPDramaDetailFragment extends Fragment implements IDPWidget {
    /**
     * In this stub each episode is only a timer of this fixed length that shows the title and
     * episode number as text, whereas the SDK's drama widget plays the episode's video.
     */
    public static final long EPISODE_MS = 10_000L;
    private static final int IDLE = 0, BLOCKED = 1, PLAYING = 2, PAUSED = 3, DONE = 4, GONE = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable episodeEnd = this::onEpisodeEnd;
    private DPWidgetDramaDetailParams params;
    private TextView info;
    private int state = IDLE;
    private int episode;         // the episode playing, paused, blocked or waiting
    private int generation;      // bumped on every new request; stale callbacks compare against it
    private int pendingPlay;     // episode unlocked while the fragment was not resumed
    private boolean autoPaused;  // paused by onPause (not by the user)
    private boolean resumed;
    private long remainingMs, startedAt;

    public static DPDramaDetailFragment newInstance(DPWidgetDramaDetailParams params) {
        DPDramaDetailFragment f = new DPDramaDetailFragment();
        f.params = params;
        return f;
    }

    @Override
    public Fragment getFragment() { return this; }

    @Override
    public void setCurrentDramaIndex(int index) {
        if (drama() == null || state == GONE) return;
        request(clamp(index));
    }

    private DPDrama drama() { return params == null ? null : params.mDrama; }

    private int clamp(int i) {
        DPDrama d = drama();
        return Math.max(1, d.total > 0 ? Math.min(i, d.total) : i);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle saved) {
        android.content.Context c = requireContext();
        float dp = c.getResources().getDisplayMetrics().density;
        FrameLayout root = new FrameLayout(c);
        root.setBackgroundColor(Color.rgb(0x12, 0x12, 0x16));
        if (params != null) root.setPadding(0, 0, 0, (int) (params.mBottomOffset * dp));
        root.setOnClickListener(v -> togglePause());
        info = new TextView(c);
        info.setTextColor(Color.WHITE);
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        info.setGravity(Gravity.CENTER);
        root.addView(info, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        TextView close = new TextView(c);
        close.setText("X");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> {
            if (params != null && params.mCloseListener != null) params.mCloseListener.onClick(v);
        });
        root.addView(close, new FrameLayout.LayoutParams((int) (48 * dp), (int) (48 * dp), Gravity.TOP | Gravity.START));
        updateInfo();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (drama() == null) return;
        if (state == IDLE) {
            request(clamp(drama().current));
        } else if (pendingPlay > 0) {
            int i = pendingPlay;
            pendingPlay = 0;
            play(i);
        } else if (state == PAUSED && autoPaused) {
            resume();
        }
        autoPaused = false;
    }

    @Override
    public void onPause() {
        resumed = false;
        if (state == PLAYING) {
            pause();
            autoPaused = true;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        state = GONE;
        generation++;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        info = null;
        super.onDestroyView();
    }

    /** Asks isNeedBlock for episode i; plays it or waits for the reward. */
    private void request(int i) {
        handler.removeCallbacks(episodeEnd);
        final int gen = ++generation;
        pendingPlay = 0;
        episode = i;
        state = BLOCKED;
        updateInfo();
        IDPDramaListener l = params.mListener;
        boolean block = false;
        if (l != null) {
            try {
                block = l.isNeedBlock(drama(), i, map(i));
            } catch (RuntimeException e) {
                Log.w(DPSdk.TAG, "isNeedBlock threw; not blocking", e);
            }
        }
        if (gen != generation) return; // the listener moved elsewhere
        if (!block) {
            playWhenResumed(i);
            return;
        }
        IDPDramaListener.Callback callback = new IDPDramaListener.Callback() {
            private boolean arrived;

            @Override
            public void onDramaRewardArrived() {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    handler.post(this::onDramaRewardArrived);
                    return;
                }
                if (arrived || gen != generation || state != BLOCKED) return;
                arrived = true;
                playWhenResumed(i);
            }
        };
        try {
            l.showAdIfNeeded(drama(), callback, map(i));
        } catch (RuntimeException e) {
            Log.w(DPSdk.TAG, "showAdIfNeeded threw", e);
        }
    }

    private void playWhenResumed(int i) {
        if (resumed) play(i);
        else pendingPlay = i;
    }

    private void play(int i) {
        episode = i;
        drama().current = i;
        state = PLAYING;
        remainingMs = EPISODE_MS;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(episodeEnd, remainingMs);
        updateInfo();
        report("onDPVideoPlay", l -> l.onDPVideoPlay(map(i)));
    }

    private void onEpisodeEnd() {
        if (state != PLAYING) return;
        int i = episode, gen = generation;
        state = DONE;
        updateInfo();
        report("onDPVideoCompletion", l -> l.onDPVideoCompletion(map(i)));
        boolean finishing = getActivity() == null || getActivity().isFinishing();
        if (gen == generation && state == DONE && !finishing && i < drama().total) request(i + 1);
    }

    private interface Report {
        void to(IDPDramaListener listener);
    }

    /** Reports to the page's listener; a listener that throws is logged and playback goes on. */
    private void report(String what, Report report) {
        IDPDramaListener l = params.mListener;
        if (l == null) return;
        try {
            report.to(l);
        } catch (RuntimeException e) {
            Log.w(DPSdk.TAG, what + " threw", e);
        }
    }

    private void togglePause() {
        if (state == PLAYING) pause();
        else if (state == PAUSED) resume();
        autoPaused = false;
    }

    private void pause() {
        handler.removeCallbacks(episodeEnd);
        remainingMs = Math.max(0, remainingMs - (SystemClock.uptimeMillis() - startedAt));
        state = PAUSED;
        updateInfo();
        report("onDPVideoPause", l -> l.onDPVideoPause(map(episode)));
    }

    private void resume() {
        state = PLAYING;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(episodeEnd, remainingMs);
        updateInfo();
        report("onDPVideoContinue", l -> l.onDPVideoContinue(map(episode)));
    }

    private Map<String, Object> map(int i) {
        DPDrama d = drama();
        Map<String, Object> m = new HashMap<>();
        m.put("drama_id", d.id);
        m.put("title", d.title);
        m.put("index", i);
        m.put("total", d.total);
        m.put("duration", (int) (EPISODE_MS / 1000));
        m.put("last_index", episode);
        return m;
    }

    private void updateInfo() {
        if (info == null) return;
        DPDrama d = drama();
        if (d == null) {
            info.setText("-");
            return;
        }
        String s = d.title + "\n" + Math.max(episode, 1) + " / " + d.total;
        if (state == BLOCKED) s += "\n(locked)";
        else if (state == PAUSED) s += "\n(paused)";
        info.setText(s);
    }
}
