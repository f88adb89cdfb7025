/*
 * Opens drama 101 from the first home card and drives the episode player that VideoListFragment
 * builds on ExoPlayer views. The tests cover the first episode's URL and title, tap to pause,
 * locked episodes, and an episode's end with and without auto play. They also check the follow
 * tab's recent row. openFirstDrama builds NewDramaDetailActivity from the intent the home tap
 * started and waits until episode 1 plays. closePlayer tears that activity down after each test.
 */
package com.quavafen.template

import android.os.Parcel
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.obraren.videostream.view.VideoPlayerView
import com.quavafen.template.bean.UserDramaMsg
import com.quavafen.template.module.main.MainActivity
import com.quavafen.template.module.player.VideoListFragment
import com.quavafen.template.module.player.VideoPlayerEngine
import com.quavafen.template.pangrowth.drama.NewDramaDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The episode player, opened by a tap on the first home card (drama 101: 45 episodes, 5 unlocked).
 * The backend stand-in serves each episode as a short HLS stream of silence, so playback runs.
 */
class PlayerTest : AppTest() {
    private lateinit var main: MainActivity
    private lateinit var list: VideoListFragment
    /**
     * Null for tests that never open the player; closePlayer then does nothing.
     */
    private var player: ActivityController<NewDramaDetailActivity>? = null

    /**
     * The pager id comes from the com.tools.base module's resources, not the app's R.
     */
    private val pager get() = list.requireView().findViewById<ViewPager2>(com.tools.base.R.id.view_pager)

    private fun openFirstDrama() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0) != null }
        main.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric only records the started intent, so the test builds the player activity from
        // it.
        player = Robolectric.buildActivity(NewDramaDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        list = player!!.get().supportFragmentManager.findFragmentById(R.id.video_container) as VideoListFragment
        // Playback begins only after the stream is fetched and prepared, so isPlaying is polled.
        waitUntil { viewAt(0)?.player?.isPlaying == true }
    }

    /** Leaving the player releases ExoPlayer, as closing the page does in the app. */
    @After
    fun closePlayer() {
        player?.pause()?.stop()?.destroy()
    }

    /**
     * Null until the pager's inner RecyclerView has bound that position, which callers wait on.
     */
    private fun viewAt(position: Int): VideoPlayerView? =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
            ?.itemView?.findViewById(R.id.video_player_view)

    /** The URL that the player of the episode list's item [position] was prepared with. */
    private fun urlAt(position: Int): String? =
        viewAt(position)?.player?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun aTapOnAHomeCardPlaysTheDramasFirstEpisode() {
        openFirstDrama()
        // One page per episode: 45 for drama 101.
        assertEquals(45, list.getVideoAdapter()!!.itemCount)
        // Pager positions are zero-based and episode numbers one-based: item 0 plays 1.m3u8.
        assertEquals(backend.baseUrl() + "hls/101/1.m3u8", urlAt(0))
        assertEquals("The Heiress Returns 1", list.requireView().findViewById<TextView>(R.id.video_player_title).text)
    }

    @Test
    fun aTapPausesAndAnotherResumes() {
        openFirstDrama()
        val view = viewAt(0)!!
        view.performClick()
        waitUntil { view.player?.isPlaying == false }
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.iv_pause).visibility)
        view.performClick()
        waitUntil { view.player?.isPlaying == true }
    }

    @Test
    fun lockedEpisodesDoNotPlay() {
        openFirstDrama()
        // Item 5 is episode 6, the first locked one, so it gets no media. Item 4 is episode 5, the
        // last unlocked one, and is prepared with 5.m3u8.
        pager.setCurrentItem(5, false)
        waitUntil { pager.currentItem == 5 }
        assertNull(urlAt(5))
        pager.setCurrentItem(4, false)
        waitUntil { urlAt(4) != null }
        assertEquals(backend.baseUrl() + "hls/101/5.m3u8", urlAt(4))
    }

    @Test
    fun anEndedEpisodeGoesOnToTheNextWithAutoPlay() {
        openFirstDrama()
        // With auto play on, the end of episode 1 moves the pager to item 1 and plays 2.m3u8.
        waitUntil { pager.currentItem == 1 && viewAt(1)?.player?.isPlaying == true }
        assertEquals(backend.baseUrl() + "hls/101/2.m3u8", urlAt(1))
    }

    @Test
    fun anEndedEpisodeRestartsWithoutAutoPlay() {
        openFirstDrama()
        VideoPlayerEngine.setAutoPlay(false)
        val player = viewAt(0)!!.player!!
        // The position must first pass 3 s, then fall back into 1..1000 ms, showing the episode
        // started over. 0 is excluded so a stalled player does not count.
        waitUntil { player.currentPosition > 3000 }
        waitUntil { player.currentPosition in 1..1000 }
        assertEquals(0, pager.currentItem)
        assertTrue(player.isPlaying)
    }

    @Test
    fun aPlayerTakenOffTheViewNoLongerDrivesIt() {
        val app = RuntimeEnvironment.getApplication()
        // The view gets a player and loses it again; the detached player is then driven to READY,
        // and the seek layout must stay INVISIBLE.
        val view = VideoPlayerView(app)
        val old = SimpleExoPlayer.Builder(app).build()
        view.player = old
        view.player = null
        old.setMediaItem(MediaItem.fromUri(backend.baseUrl() + "hls/101/1.m3u8"))
        old.prepare()
        waitUntil { old.playbackState == Player.STATE_READY }
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.ttdp_draw_item_seek_layout).visibility)
        // Released by hand because no activity owns this player.
        old.release()
    }

    @Test
    fun theDramaMessageKeepsItsTotalThroughAParcel() {
        val parcel = Parcel.obtain()
        // Writes, rewinds to position 0, then reads back through CREATOR, so total must survive
        // the round trip.
        UserDramaMsg().apply { total = 45 }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(45, UserDramaMsg.CREATOR.createFromParcel(parcel).total)
        parcel.recycle()
    }

    @Test
    fun aPlayedDramaShowsInTheFollowTabsRecentRow() {
        openFirstDrama()
        // The player activity is still alive while the launcher switches to the follow tab. The
        // recent row should show drama 101 and at most one entry.
        main.findViewById<ViewPager2>(R.id.main_pager).currentItem = 2
        val recent = { main.findViewById<RecyclerView>(R.id.recent_play_recycler_view) }
        waitUntil { recent()?.findViewHolderForAdapterPosition(0) != null }
        val title = recent().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_title)
        assertEquals("The Heiress Returns", title.text)
        assertFalse(recent().adapter!!.itemCount > 1)
    }
}
