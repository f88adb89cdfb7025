// Stand-in for the Pangrowth drama SDK (which cannot be had here), not the real SDK.
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/** A seek bar for the draw feed: thin and translucent while playing, thicker and opaque when paused. */
public class DPDrawSeekLayout extends FrameLayout {
    private final SeekBar seekBar;
    private final float density;

    public DPDrawSeekLayout(Context context) { this(context, null); }

    public DPDrawSeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        seekBar = new SeekBar(context);
        seekBar.setPadding(0, 0, 0, 0);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(24), Gravity.CENTER_VERTICAL));
        a(false);
    }

    public void setSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) { seekBar.setOnSeekBarChangeListener(listener); }

    public void setSeekEnabled(boolean enabled) { seekBar.setEnabled(enabled); }

    public void setMax(int max) { seekBar.setMax(max); }

    public void setProgress(int progress) { seekBar.setProgress(progress); }

    /** Height of the touch area in dp. */
    public void setDragHeight(int heightDp) {
        LayoutParams lp = (LayoutParams) seekBar.getLayoutParams();
        lp.height = dp(heightDp);
        seekBar.setLayoutParams(lp);
    }

    /** Switches the look: paused = thicker opaque bar with a thumb; playing = thin translucent bar. */
    public void a(boolean paused) {
        int h = dp(paused ? 4 : 2);
        int alpha = paused ? 0xFF : 0x66;
        Drawable progress = new ClipDrawable(bar(Color.argb(alpha, 0xFF, 0xFF, 0xFF), h), Gravity.START, ClipDrawable.HORIZONTAL);
        LayerDrawable layers = new LayerDrawable(new Drawable[]{bar(Color.argb(alpha / 3, 0xFF, 0xFF, 0xFF), h), progress});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        seekBar.setProgressDrawable(layers);
        if (Build.VERSION.SDK_INT >= 29) {
            seekBar.setMinHeight(h);
            seekBar.setMaxHeight(h);
        }
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        thumb.setColor(Color.WHITE);
        thumb.setSize(dp(paused ? 12 : 0), dp(paused ? 12 : 0));
        seekBar.setThumb(thumb);
        seekBar.setProgress(seekBar.getProgress());
        seekBar.invalidate();
    }

    private GradientDrawable bar(int color, int height) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setCornerRadius(height / 2f);
        g.setSize(0, height);
        return g;
    }

    private int dp(int v) { return Math.round(v * density); }
}
