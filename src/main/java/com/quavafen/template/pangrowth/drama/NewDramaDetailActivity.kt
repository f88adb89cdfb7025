/*
 * onCreate publishes the record to DramaApiHelper, clears the old drama state, logs the visit,
 * hooks playerListener into VideoPlayerEngine and puts the list in video_container. Every move the
 * engine reports updates the playing episode in DramaApiHelper, while pause and end events only
 * log. canSwitchTo is how the engine asks whether an episode may play.
 */
package com.quavafen.template.pangrowth.drama

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obraren.tool.utils.SpHelper
import com.quavafen.template.EventTracker
import com.quavafen.template.R
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.bean.UserDramaMsg
import com.quavafen.template.module.player.VideoPlayerEngine
import com.quavafen.template.pangrowth.DramaApiHelper

/**
 * The episode player of a drama of the app's own backend: hosts the vertical episode list of
 * [VideoPlayerEngine] and answers its events.
 */
class NewDramaDetailActivity : AppCompatActivity() {

    private var record: NewDramaTabDramaBean.RecordsBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_drama_detail)
        record = intent.getParcelableExtra(EXTRA_RECORD)
        DramaApiHelper.setCurrentRecord(record)
        // Without this, the previous drama's unlock index would gate this drama until its own
        // state arrives. A null value lets canSwitchTo allow every episode in the meantime.
        DramaApiHelper.getUserDramaMsgData().value = null
        EventTracker.track(PAGE, "show", intent.getStringExtra(EXTRA_FROM), record?.title)
        VideoPlayerEngine.setListener(playerListener)
        VideoPlayerEngine.showVideoList(supportFragmentManager, R.id.video_container, true)
    }

    private val playerListener = object : VideoPlayerEngine.PlayerEventListener {
        override fun onUserPause() = EventTracker.track(PAGE, "user_pause", record?.title)

        override fun onPause() = EventTracker.track(PAGE, "pause", record?.title)

        override fun onPlaybackEnd() = EventTracker.track(PAGE, "end", record?.title)

        // Next and previous take the episode from the item's sequence, restart uses the playing
        // episode, and the other events use the list position.
        override fun onNextItem(item: UserDramaMsg.RlBean) = keepPlaying(item.sequence)

        override fun onPrevItem(item: UserDramaMsg.RlBean) = keepPlaying(item.sequence)

        override fun onRestart() = keepPlaying(DramaApiHelper.getPlayingEpisode().value)

        override fun onItemShown(position: Int, item: UserDramaMsg.RlBean) {
            keepPlaying(position)
            record?.let {
                // Stores the shown position under a key ending in the drama's newSourceId, then
                // moves the drama to the front of the recent list.
                SpHelper.putInt(StringDecoder.decode("") + it.newSourceId, position)
                DramaAdTracker.instance.addRecentDrama(it)
            }
        }

        override fun onItemChanged(position: Int, item: UserDramaMsg.RlBean?) = keepPlaying(position)

        /** Episodes up to the unlock index play; all do while the unlock state is unknown. */
        override fun canSwitchTo(position: Int): Boolean {
            val unlockIndex = DramaApiHelper.getUserDramaMsgData().value?.unlockIndex ?: return true
            // Example: with unlockIndex 5, position 5 may play and position 6 may not.
            return position <= unlockIndex
        }
    }

    private fun keepPlaying(episode: Int?) {
        // A null episode, such as onRestart before anything has played, leaves the playing episode
        // unchanged.
        episode?.let { DramaApiHelper.getPlayingEpisode().value = it }
    }

    companion object {
        private const val PAGE = "NewDramaDetail"
        private const val EXTRA_RECORD = "record"
        private const val EXTRA_FROM = "from"

        /** Opens the player on [bean]; [index] is the 1-based episode to begin with, -1 for the last watched. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, bean: NewDramaTabDramaBean.RecordsBean, index: Int = -1, from: String = "") {
            // Only a positive index overrides playEpisode; -1 or 0 keeps the episode the record
            // already carries.
            if (index > 0) bean.playEpisode = index
            val intent = Intent(context, NewDramaDetailActivity::class.java)
                .putExtra(EXTRA_RECORD, bean)
                .putExtra(EXTRA_FROM, from)
            // Starting an activity from a non-activity context requires the new-task flag.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Plays the episode chosen in the episode picker. */
        @JvmStatic
        fun refreshEpisode() {
            // Does nothing until the picker has chosen an episode.
            DramaApiHelper.currentEpisode().value?.let { VideoPlayerEngine.scrollToItem(it) }
        }
    }
}
