package com.quavafen.template

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.Player
import com.obraren.videostream.view.VideoPlayerView
import com.quavafen.template.module.main.MainActivity
import com.quavafen.template.module.player.VideoListFragment
import com.quavafen.template.module.player.VideoPlayerEngine
import com.quavafen.template.pangrowth.drama.NewDramaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The episode player, opened by a tap on the first home card (drama 101: 45 episodes, 5 unlocked). */
class PlayerTest : AppTest() {
    private lateinit var list: VideoListFragment

    private val pager get() = list.requireView().findViewById<ViewPager2>(com.tools.base.R.id.view_pager)

    private fun openFirstDrama() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { main.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0) != null }
        main.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val player = Robolectric.buildActivity(NewDramaDetailActivity::class.java, shadowOf(main).nextStartedActivity)
            .setup().get()
        list = player.supportFragmentManager.findFragmentById(R.id.video_container) as VideoListFragment
        waitUntil { urlAt(0) != null }
    }

    /** The URL that the player of the episode list's item [position] was prepared with. */
    private fun urlAt(position: Int): String? {
        val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position) ?: return null
        return holder.itemView.findViewById<VideoPlayerView>(R.id.video_player_view).player
            ?.currentMediaItem?.localConfiguration?.uri?.toString()
    }

    private fun endEpisode() {
        val field = VideoListFragment::class.java.getDeclaredField("playerListener").apply { isAccessible = true }
        (field.get(list) as Player.Listener).onPlaybackStateChanged(Player.STATE_ENDED)
        waitUntil { true }
    }

    @Test
    fun aTapOnAHomeCardPlaysTheDramasFirstEpisode() {
        openFirstDrama()
        assertEquals(45, list.getVideoAdapter()!!.itemCount)
        assertEquals(backend.baseUrl() + "hls/101/1.m3u8", urlAt(0))
        assertEquals("The Heiress Returns 1", list.requireView().findViewById<android.widget.TextView>(R.id.video_player_title).text)
    }

    @Test
    fun lockedEpisodesDoNotPlay() {
        openFirstDrama()
        pager.setCurrentItem(5, false)
        waitUntil { pager.currentItem == 5 }
        assertNull(urlAt(5))
        pager.setCurrentItem(4, false)
        waitUntil { urlAt(4) != null }
        assertEquals(backend.baseUrl() + "hls/101/5.m3u8", urlAt(4))
    }

    @Test
    fun anEndedEpisodeGoesOnToTheNextOrRestarts() {
        openFirstDrama()
        endEpisode()
        waitUntil { urlAt(1) != null }
        assertEquals(1, pager.currentItem)
        VideoPlayerEngine.setAutoPlay(false)
        endEpisode()
        assertEquals(1, pager.currentItem)
        assertEquals(backend.baseUrl() + "hls/101/2.m3u8", urlAt(1))
    }
}
