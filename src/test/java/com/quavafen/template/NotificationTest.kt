/*
 * Tests the local drama notifications. A user-present event makes the app fetch a recommended
 * drama and post a custom notification, and a tap on it opens that drama. A receiver registered as
 * below Android 13 ignores another app's broadcast. Nothing is posted while notifications are off
 * or the backend fails. The tests start from the receivers the Application registered, found
 * through Robolectric's shadow of it.
 */
package com.quavafen.template

import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.lpush.LocalNotificationReceiver
import com.quavafen.template.lpush.ScreenReceiver
import com.quavafen.template.module.newuser.bean.DramaConfigBean
import com.quavafen.template.pangrowth.drama.NewDramaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** The local drama notifications, through the screen listener the Application registered at start. */
class NotificationTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Robolectric's shadow records posted notifications and holds the enabled switch the last test
     * flips.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * What a user-present broadcast would call: the screen actions are hidden strings (""), so a real
     * USER_PRESENT reaches no receiver; the listener of the registered ScreenReceiver is called instead.
     */
    private fun userPresent() {
        // single() fails the test unless exactly one ScreenReceiver is registered.
        val screen = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<ScreenReceiver>().single()
        // The field is read by reflection with access forced.
        val listener = ScreenReceiver::class.java.getDeclaredField("listener").apply { isAccessible = true }
        (listener.get(screen) as ScreenReceiver.ScreenListener).onUserPresent()
    }

    /** Runs the main looper for [millis] of real time: long enough for the backend and the cover to answer. */
    private fun runFor(millis: Long) {
        // Wall-clock time, not Robolectric's clock, so real network replies have time to arrive.
        val end = System.currentTimeMillis() + millis
        waitUntil { System.currentTimeMillis() > end }
    }

    @Test
    fun userPresentPostsARecommendedDramaThatOpensOnTap() {
        userPresent()
        waitUntil { notifications.allNotifications.isNotEmpty() }
        val posted = notifications.allNotifications.single()
        // The custom view is inflated with apply so its title and cover can be read.
        assertEquals(R.layout.noti_style2, posted.contentView.layoutId)
        val view = posted.contentView.apply(app, null)
        assertEquals("The Heiress Returns", view.findViewById<TextView>(R.id.tv_title).text.toString())
        // A bitmap on the cover means the image was loaded before posting.
        assertNotNull((view.findViewById<ImageView>(R.id.iv_cover).drawable as BitmapDrawable).bitmap)

        // Fires the tap's PendingIntent; its work runs when the main looper is idled next.
        posted.contentIntent.send()
        // Known, left as it is: the cancel action is a hidden string ("") like the tap's, so the receiver
        // runs its cancel branch after opening the drama, and there the hidden service name gives a null
        // NotificationManager.
        assertThrows(NullPointerException::class.java) { shadowOf(Looper.getMainLooper()).idle() }
        // Despite the exception, the drama page was started first, with drama n101's record.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(NewDramaDetailActivity::class.java.name, started.component!!.className)
        assertEquals("n101", started.getParcelableExtra<NewDramaTabDramaBean.RecordsBean>("record")!!.newSourceId)
    }

    @Test
    fun belowAndroid13AnotherAppsBroadcastDoesNotReachTheReceiver() {
        val receiver = shadowOf(app).registeredReceivers.map { it.broadcastReceiver }
            .filterIsInstance<LocalNotificationReceiver>().single()
        // Re-registers with SDK_INT set to 32 (Android 12L); finally restores the real level so
        // later tests are unaffected.
        receiver.unregister()
        val sdk = Build.VERSION.SDK_INT
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.S_V2)
        try { receiver.register() } finally { ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk) }
        val drama = DramaConfigBean.Drama().apply { sourceId = 101; newSourceId = "n101"; title = "The Heiress Returns" }
        // A second installed package gives a context whose broadcast counts as another app's.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.other" })
        app.createPackageContext("com.example.other", 0).sendBroadcast(Intent(LocalNotificationReceiver.ACTION_DRAMA_NOTIFY).putExtra("", drama))
        shadowOf(Looper.getMainLooper()).idle()
        // No started activity shows the broadcast did not reach the drama-opening code.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun nothingIsPostedWhileNotificationsAreOffOrWhenTheBackendFails() {
        // Notifications off: even with the backend up, 1.5 s after user-present nothing is posted.
        notifications.setNotificationsEnabled(false)
        userPresent()
        runFor(1500)
        assertTrue(notifications.allNotifications.isEmpty())

        notifications.setNotificationsEnabled(true)
        // Notifications back on but the backend stopped: the fetch fails and nothing is posted.
        backend.stop()
        userPresent()
        runFor(1500)
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
