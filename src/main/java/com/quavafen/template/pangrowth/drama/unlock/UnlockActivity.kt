/*
 * start() resets the shared reward flag, stores the callback in the companion and launches the
 * page with the title and the entrance name, which onCreate uses as the ad position. The unlock
 * button shows the reward ad and the close button just finishes; either way, the result is sent
 * from onDestroy. Because the flag and the callback live in the companion, only one page at a time
 * is tracked, and a new start() replaces the old callback.
 */
package com.quavafen.template.pangrowth.drama.unlock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.template.AdHolder
import com.quavafen.template.R
import com.quavafen.template.pangrowth.drama.DramaAdEntrance
import com.quavafen.template.pangrowth.drama.DramaUnlockManager

/**
 * The unlock page: offers a reward ad; the reward unlocks the next episode, sets the rewarded flag
 * and closes the page, and on closing the caller's callback hears whether the reward arrived.
 */
class UnlockActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unlock)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(EXTRA_TITLE)
        val adPosition = intent.getStringExtra(EXTRA_ENTRANCE).orEmpty()
        findViewById<TextView>(R.id.btn_unlock).setOnClickListener {
            AdHolder.show(adPosition, this) {
                rewarded = true
                DramaUnlockManager.unlockNextEpisode()
                finish()
            }
        }
        findViewById<TextView>(R.id.btn_close).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a real finish reports. A destroy for recreation keeps the callback in the companion
        // for the new instance.
        if (isFinishing) {
            val result = onResult
            // Cleared before invoking so that a later destroy cannot report twice.
            onResult = null
            result?.invoke(rewarded)
        }
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_ENTRANCE = "entrance"
        /**
         * Read through isRewarded() after the page closes; it stays as set until the next start().
         */
        private var rewarded = false
        private var onResult: ((Boolean) -> Unit)? = null

        @JvmStatic
        fun start(context: Context, title: String?, entrance: DramaAdEntrance, onResult: (Boolean) -> Unit) {
            rewarded = false
            this.onResult = onResult
            val intent = Intent(context, UnlockActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_ENTRANCE, entrance.name)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Whether the reward of the latest unlock page arrived. */
        @JvmStatic
        fun isRewarded(): Boolean = rewarded
    }
}
