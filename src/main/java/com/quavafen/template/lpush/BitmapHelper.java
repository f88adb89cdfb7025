/*
 * Provides image helpers for notification views: converting dp to pixels with the system display
 * density, clipping a bitmap to rounded corners, and loading a remote image as a bitmap at a
 * requested size through Glide. loadBitmap returns immediately and hands its result to
 * BitmapCallback later. roundCorners draws into a new bitmap and returns it, or null if drawing
 * fails. The density is read once when the class loads and is shared by every dpToPx call.
 */
package com.quavafen.template.lpush;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavafen.template.StringDecoder;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 图片处理工具类，用于处理通知中所需的图片
 */
public class BitmapHelper {

    // 屏幕密度
    private static final float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * 将Dp转为Px
     *
     * @param dp 要转换的DP值
     * @return 转换后的PX值
     */
    public static int dpToPx(int dp) {
        // The result is rounded to the nearest pixel. At density 2.75, 16 dp gives 44.0, so 44,
        // and 15 dp gives 41.25, so 41.
        int px = Math.round(dp * density);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return px;
    }

    /**
     * 处理圆角图片
     *
     * @param sourceBitmap 原始位图
     * @param cornerRadius 圆角半径
     * @return 处理后的圆角位图
     */
    public static Bitmap roundCorners(Bitmap sourceBitmap, float cornerRadius) {
        Bitmap roundedBitmap;
        // Any exception here is caught and turns into a null return, so callers must check the
        // result. Examples are a null sourceBitmap, or a zero width or height, which createBitmap
        // rejects.
        try {
            // 创建新的位图，作为目标位图
            roundedBitmap = Bitmap.createBitmap(
                    sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            // 准备用于绘制的Canvas和Paint
            Canvas canvas = new Canvas(roundedBitmap);
            Paint paint = new Paint();
            // The destination rect matches the source size and drawBitmap gets a null source rect,
            // so the image is drawn 1:1 with no scaling.
            Rect rect = new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            RectF rectF = new RectF(rect);

            // 抗锯齿
            paint.setAntiAlias(true);

            // 绘制圆角矩形
            canvas.drawARGB(0, 0, 0, 0);
            // The white color only serves as a mask. With SRC_IN, the bitmap drawn next keeps its
            // pixels only where this rounded rectangle has alpha, so the color itself never shows.
            paint.setColor(0xffffffff);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

            // 绘制图片
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // This must run after the rounded rect and the xfermode, because SRC_IN composites
            // against what the canvas already holds. Pixels outside the rounded rect stay
            // transparent from the earlier drawARGB(0, 0, 0, 0).
            canvas.drawBitmap(sourceBitmap, null, rect, paint);
        } catch (Exception e) {
            e.printStackTrace();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""));
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""));
        }
        return roundedBitmap;
    }

    /**
     * 加载图片为Bitmap
     *
     * @param url      图片地址
     * @param width    目标宽度
     * @param height   目标高度
     * @param callback 加载完成的回调
     */
    public static void loadBitmap(String url, int width, int height, int heights, BitmapCallback callback) {
        // DiskCacheStrategy.ALL caches both the source data and the decoded result on disk. The
        // CustomTarget constructor passes width by height to Glide as the requested size.
        Glide.with(ContextProvider.getInstance().getContext())
                .asBitmap()
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>(width, height) {
                    public void onBitmapReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callback.onBitmapLoaded(resource);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println(StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Glide calls onResourceReady on the main thread, so
                        // callback.onBitmapLoaded runs there as well.
                        onBitmapReady(resource, transition);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println(StringDecoder.decode(""));
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        // Nothing is released when Glide clears this target, so whatever received
                        // the bitmap through the callback still holds its reference.
                        for (int i = 0; i < 10; i++) {}
                    }
                });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 图片加载回调接口
     */
    public interface BitmapCallback {
        /**
         * This is called only on success. No failure method is overridden, so a failed load never
         * reaches the callback.
         */
        void onBitmapLoaded(Bitmap bitmap);
    }
}
