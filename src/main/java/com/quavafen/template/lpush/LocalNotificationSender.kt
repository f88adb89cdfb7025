/*
 * Reacts to the user-present screen event by fetching dramas, taking the first one, asking
 * BitmapHelper for its cover at 54 by 96 dp with 6 dp rounded corners, and posting a custom
 * notification built from two RemoteViews layouts. Nothing is posted when notifications are
 * disabled or the fetch returns an empty list. Tapping or dismissing the notification sends a
 * broadcast, limited to this package, with a LocalNotificationReceiver action. Notification ids
 * come from a counter that all instances share through the companion object.
 */
package com.quavafen.template.lpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.quavafen.template.R
import com.quavafen.template.StringDecoder
import com.quavafen.template.module.newuser.bean.DramaConfigBean
import com.quavafen.template.pangrowth.DramaApiHelper

/** Posts a notification of a recommended drama, with its cover, when the user unlocks the screen. */
class LocalNotificationSender : ScreenReceiver.ScreenListener {

    /**
     * Screen on and off need no action; only unlocking triggers a notification.
     */
    override fun onScreenOn() {}

    override fun onScreenOff() {}

    override fun onUserPresent() {
        if (!NotifyUtil.isNotificationEnabled()) return
        DramaApiHelper.fetchDramas(3, ArrayList()) { list ->
            val drama = list.firstOrNull() ?: return@fetchDramas
            val width = BitmapHelper.dpToPx(COVER_WIDTH_DP)
            val height = BitmapHelper.dpToPx(COVER_HEIGHT_DP)
            // The dp sizes are turned into pixels for the current density, so the requested bitmap
            // size varies by device.
            BitmapHelper.loadBitmap(drama.coverImage, width, height, height) { bitmap ->
                post(drama, BitmapHelper.roundCorners(bitmap, BitmapHelper.dpToPx(6).toFloat()))
            }
        }
    }

    private fun post(drama: DramaConfigBean.Drama, cover: Bitmap?) {
        val context = ContextProvider.getInstance().context
        // The post-increment hands out 1, 2, 3 and so on; the counter lives in the companion
        // object and starts again at 1 in each new process.
        val id = nextId++
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on. Creating an existing channel again on every
            // post is harmless, because the system then only updates its name.
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.lpush_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT))
        }
        val collapsed = RemoteViews(context.packageName, R.layout.noti_style2)
        val expanded = RemoteViews(context.packageName, R.layout.noti_style2_c)
        // The collapsed and expanded layouts get the same cover and title, so each must contain
        // iv_cover and tv_title.
        for (views in listOf(collapsed, expanded)) {
            views.setImageViewBitmap(R.id.iv_cover, cover)
            views.setTextViewText(R.id.tv_title, drama.title)
        }
        // The receiver reads both extras under the same hidden key: the drama, put last, is what stays.
        val open = Intent(LocalNotificationReceiver.ACTION_DRAMA_NOTIFY).setPackage(context.packageName)
            .putExtra(StringDecoder.decode(""), id)
            .putExtra(StringDecoder.decode(""), drama)
        val cancel = Intent(LocalNotificationReceiver.ACTION_CANCEL_NOTIFICATION).setPackage(context.packageName)
            .putExtra(StringDecoder.decode(""), id)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(drama.title)
            .setCustomContentView(collapsed)
            .setCustomBigContentView(expanded)
            .setContentIntent(broadcast(context, id * 2, open))
            .setDeleteIntent(broadcast(context, id * 2 + 1, cancel))
            .setAutoCancel(true)
            .build()
        // The tag and the id together identify this notification, so cancelling it needs both.
        NotificationManagerCompat.from(context).notify(StringDecoder.decode(""), id, notification)
    }

    private fun broadcast(context: Context, requestCode: Int, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(context, requestCode, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

    companion object {
        private const val CHANNEL_ID = "drama_local_push"
        private const val COVER_WIDTH_DP = 54
        private const val COVER_HEIGHT_DP = 96
        private var nextId = 1
    }
}
