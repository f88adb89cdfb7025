/*
 * Drives the detail page as a user would, then reads what the widget shows and what the backend
 * stores. openDrama starts every test with episode 1 playing and the user drama state loaded. The
 * helpers end episodes, jump as the picker does, open the picker, find its cells and query the
 * follow list. Each test asserts on the shown text, tab and cell counts, started activities or the
 * follow icon.
 */
package com.quavafen.template

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.DPDramaDetailFragment
import com.google.android.material.tabs.TabLayout
import com.quavafen.template.module.follow.FollowModel
import com.quavafen.template.pangrowth.DramaApiHelper
import com.quavafen.template.pangrowth.drama.DramaDetailActivity
import com.quavafen.template.pangrowth.drama.DramaEpisodeSelectDialog
import com.quavafen.template.pangrowth.drama.DramaEpisodesPageFragment
import com.quavafen.template.pangrowth.drama.unlock.UnlockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The Pangrowth drama detail page of drama 1001 (45 episodes, 5 free, an ad after every 2), its picker and unlock page. */
class DetailTest : AppTest() {
    private lateinit var detail: DramaDetailActivity

    /** The drama widget's view in fl_container: a tap toggles pause. */
    private val widget get() = detail.findViewById<ViewGroup>(R.id.fl_container).getChildAt(0) as ViewGroup

    /** What the widget shows: "title\nepisode / total" with "(locked)" while blocked. */
    private val shown get() = (widget.getChildAt(0) as TextView).text.toString()

    private fun playing(episode: Int) = "The Heiress Returns\n$episode / 45"

    private fun blocked(episode: Int) = playing(episode) + "\n(locked)"

    /** Opens drama 1001 from an activity, as the end page does. */
    private fun openDrama() {
        // Cleared so the wait below cannot pass on state that a previous test left in the shared
        // helper.
        DramaApiHelper.getUserDramaMsgData().value = null
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Starting from a real activity gives an intent to capture, which is then used to build
        // the detail page.
        DramaDetailActivity.start(caller, 1001L, source = "")
        waitUntil { shadowOf(caller).peekNextStartedActivity() != null }
        detail = Robolectric.buildActivity(DramaDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        waitUntil { DramaApiHelper.getUserDramaMsgData().value != null && shown == playing(1) }
    }

    /** Lets the episode that plays run to its end (10 s each). */
    private fun endEpisode() =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DPDramaDetailFragment.EPISODE_MS))

    /** Goes to [episode] as the episode picker does. */
    private fun goTo(episode: Int) {
        DramaApiHelper.setCurrentEpisode(episode)
        DramaDetailActivity.refreshEpisode()
    }

    private fun openPicker(): View {
        detail.findViewById<View>(R.id.episode_layout).performClick()
        waitUntil { picker() != null }
        return picker()!!.requireView()
    }

    private fun picker() = detail.supportFragmentManager.fragments.filterIsInstance<DramaEpisodeSelectDialog>().firstOrNull()

    /** The grid of picker page [page] once it is filled. */
    private fun grid(page: Int): RecyclerView {
        val pages = { picker()!!.childFragmentManager.fragments.filterIsInstance<DramaEpisodesPageFragment>() }
        // A holder at position 0 means the grid has been laid out, not just that the page fragment
        // exists.
        waitUntil { (pages().firstOrNull { it.dramaIndex == page }?.view as RecyclerView?)?.findViewHolderForAdapterPosition(0) != null }
        return pages().first { it.dramaIndex == page }.requireView() as RecyclerView
    }

    /**
     * Looks only at attached child views, so the episode must be on screen in that grid.
     */
    private fun cell(grid: RecyclerView, episode: Int) = (0 until grid.childCount).map { grid.getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.tv_episode).text == episode.toString() }

    private fun followedAtBackend(): List<String> {
        // Cleared first so the wait sees a fresh answer rather than a list loaded earlier.
        FollowModel.getMyChaseDramas().value = null
        FollowModel.loadFollowList()
        waitUntil { FollowModel.getMyChaseDramas().value != null }
        return FollowModel.getMyChaseDramas().value!!.map { it.newSourceId }
    }

    @Test
    fun theDetailPageShowsTheDramaAndPlaysIt() {
        openDrama()
        assertEquals("The Heiress Returns", detail.findViewById<TextView>(R.id.tv_title).text)
        assertEquals("45", detail.findViewById<TextView>(R.id.tv_page_number).text)
        endEpisode()
        assertEquals(playing(2), shown)
    }

    @Test
    fun everyThirdPlayedEpisodeIsBlockedForAnAd() {
        openDrama()
        // Episode 1 ends into episode 2, which plays. Ending episode 2 lands on episode 3, which
        // shows locked, matching an ad after every two played episodes.
        endEpisode()
        assertEquals(playing(2), shown)
        endEpisode()
        assertEquals(blocked(3), shown)
    }

    @Test
    fun episodesPastTheUnlockIndexAreBlocked() {
        openDrama()
        // Episode 6 is past the five free episodes, so it is blocked; going back to episode 5
        // plays it.
        goTo(6)
        assertEquals(blocked(6), shown)
        goTo(5)
        assertEquals(playing(5), shown)
    }

    @Test
    fun pauseShowsTheBannerAdAndContinueHidesIt() {
        openDrama()
        val ad = detail.findViewById<View>(R.id.ad_layout)
        // A tap on the widget pauses playback. The ad layout appears asynchronously, hence the
        // wait, while hiding on continue is checked at once.
        widget.performClick()
        waitUntil { ad.visibility == View.VISIBLE }
        assertEquals(1, detail.findViewById<ViewGroup>(R.id.ad_container).childCount)
        widget.performClick()
        assertEquals(View.GONE, ad.visibility)
        assertEquals(playing(1), shown)
    }

    @Test
    fun thePickerHasTabsOf30AndALockedEpisodeOpensTheUnlockPage() {
        openDrama()
        val tabs = openPicker().findViewById<TabLayout>(R.id.tab_layout)
        // Forty-five episodes in tabs of 30 give two tabs: 30 cells in the first and episodes 31
        // to 45 in the second.
        assertEquals(2, tabs.tabCount)
        assertEquals(30, grid(0).adapter!!.itemCount)
        tabs.getTabAt(1)!!.select()
        val second = grid(1)
        assertEquals((31..45).map { it.toString() },
            (0 until second.adapter!!.itemCount).map { second.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_episode).text.toString() })
        val locked = cell(second, 35)
        assertEquals(View.VISIBLE, locked.findViewById<ImageView>(R.id.iv_lock).visibility)
        // Tapping a locked cell launches UnlockActivity and leaves episode 1 playing.
        locked.performClick()
        assertEquals(UnlockActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        assertEquals(playing(1), shown)
    }

    @Test
    fun anUnlockedEpisodeInThePickerPlaysInTheWidget() {
        openDrama()
        openPicker()
        // Episode 3 is among the free episodes, so it has no lock; tapping it closes the picker
        // and plays it.
        val free = cell(grid(0), 3)
        assertEquals(View.GONE, free.findViewById<ImageView>(R.id.iv_lock).visibility)
        free.performClick()
        waitUntil { picker() == null }
        assertEquals(playing(3), shown)
    }

    @Test
    fun theUnlockPagesRewardPlaysTheUnlockedEpisode() {
        openDrama()
        openPicker()
        cell(grid(0), 6).performClick()
        val page = Robolectric.buildActivity(UnlockActivity::class.java, shadowOf(detail).nextStartedActivity).setup()
        // Remembered so the wait below can tell when a new dialog, the one opened by the unlock
        // button, appears.
        val sheet = ShadowDialog.getLatestDialog()
        page.get().findViewById<View>(R.id.btn_unlock).performClick()
        waitUntil { ShadowDialog.getLatestDialog() !== sheet }
        // After this dialog is dismissed, the test waits for the page to finish, then expects the
        // reward flag set and episode 6 playing.
        ShadowDialog.getLatestDialog().dismiss()
        waitUntil { page.get().isFinishing }
        // The result reaches the caller from onDestroy, and only when finishing, so the page must
        // be taken through destroy before asserting.
        page.pause().stop().destroy()
        assertTrue(UnlockActivity.isRewarded())
        assertEquals(playing(6), shown)
    }

    @Test
    fun closingTheUnlockPageWithoutTheRewardKeepsTheEpisode() {
        openDrama()
        openPicker()
        cell(grid(0), 6).performClick()
        val page = Robolectric.buildActivity(UnlockActivity::class.java, shadowOf(detail).nextStartedActivity).setup()
        // The close button finishes without a reward, so after destroy the flag is false and the
        // widget stays on episode 1.
        page.get().findViewById<View>(R.id.btn_close).performClick()
        page.pause().stop().destroy()
        assertFalse(UnlockActivity.isRewarded())
        assertEquals(playing(1), shown)
    }

    @Test
    fun theFollowButtonFollowsAndUnfollows() {
        openDrama()
        val icon = detail.findViewById<ImageView>(R.id.iv_follow)
        detail.findViewById<View>(R.id.follow_layout).performClick()
        // The icon resource signals that the follow took effect; the backend's list then holds
        // n101 as the followed newSourceId.
        waitUntil { shadowOf(icon.drawable).createdFromResId == R.mipmap.ic_drama_follow_followed }
        assertEquals(listOf("n101"), followedAtBackend())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button drops clicks within 500 ms
        // The second click, past the 500 ms guard, unfollows, which leaves the backend's list
        // empty.
        detail.findViewById<View>(R.id.follow_layout).performClick()
        waitUntil { shadowOf(icon.drawable).createdFromResId == R.mipmap.ic_drama_follow__unfollow }
        assertEquals(emptyList<String>(), followedAtBackend())
    }
}
