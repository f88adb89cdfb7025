/*
 * Follows dramas by tapping the chase button on the first home cards, then switches the launcher
 * pager to the follow tab. It checks the followed list, the empty state, taps that open the player
 * and the long-press unfollow dialog. openFollowTabAfterFollowing is the shared setup. It awaits
 * each follow in FollowModel's live list before the next tap, so the follow order matches the card
 * order the title checks expect.
 */
package com.quavafen.template

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.module.follow.FollowModel
import com.quavafen.template.module.main.MainActivity
import com.quavafen.template.pangrowth.drama.NewDramaDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The follow tab of the launcher, after following dramas from the home cards. */
class FollowTest : AppTest() {
    private lateinit var main: MainActivity
    /**
     * Read fresh each time and may be null until the follow page exists, hence the null-safe reads
     * in the setup wait.
     */
    private val follows get() = main.findViewById<RecyclerView>(R.id.follow_recycler_view)

    private fun openFollowTabAfterFollowing(cards: Int) {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = { main.findViewById<RecyclerView>(R.id.recycler_view) }
        // Waits for the last card to be tapped: cards = 2 waits for position 1, and maxOf keeps
        // cards = 0 at position 0 rather than -1.
        waitUntil { home()?.findViewHolderForAdapterPosition(maxOf(cards - 1, 0)) != null }
        for (i in 0 until cards) {
            home().findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.tv_chase).performClick()
            // Waiting for a count of i + 1 keeps taps from overlapping, so the list grows 1, 2, …
            // in card order.
            waitUntil { FollowModel.getMyChaseDramas().value?.size == i + 1 }
        }
        // Position 2 is the follow tab, after the two category tabs.
        main.findViewById<ViewPager2>(R.id.main_pager).currentItem = 2
        // && binds tighter than ||: ready when the list holds exactly cards items with the first
        // bound, or, for zero, as soon as the list view exists.
        waitUntil { follows?.adapter?.itemCount == cards && follows.findViewHolderForAdapterPosition(0) != null || cards == 0 && follows != null }
    }

    private fun text(position: Int, id: Int) =
        follows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()

    @Test
    fun followedDramasShowWithTheirEpisode() {
        openFollowTabAfterFollowing(2)
        assertEquals(listOf("The Heiress Returns", "Storm Over Harbor Street"), listOf(text(0, R.id.tv_title), text(1, R.id.tv_title)))
        // The first followed drama should show episode 1 of its 45.
        assertEquals(main.getString(R.string.follow_play_episode, 1, 45), text(0, R.id.tv_episode))
        assertEquals(View.GONE, main.findViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun nothingFollowedShowsTheEmptyView() {
        openFollowTabAfterFollowing(0)
        waitUntil { main.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
        assertEquals(View.GONE, follows.visibility)
    }

    @Test
    fun aTapOnAFollowedOrARecommendedDramaOpensItInThePlayer() {
        openFollowTabAfterFollowing(1)
        // Taps a list's first item, checks that NewDramaDetailActivity was started, and returns
        // the newSourceId of its record extra.
        val opened = { list: RecyclerView ->
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val started = shadowOf(main).nextStartedActivity
            assertEquals(NewDramaDetailActivity::class.java.name, started.component!!.className)
            started.getParcelableExtra<NewDramaTabDramaBean.RecordsBean>("record")!!.newSourceId
        }
        assertEquals("n101", opened(follows))
        val recommended = main.findViewById<RecyclerView>(R.id.recommend_recycler_view)
        waitUntil { recommended.findViewHolderForAdapterPosition(0) != null }
        // A different id from the followed row's n101 shows each row opens its own record.
        assertEquals("n102", opened(recommended))
    }

    @Test
    fun aLongPressAsksAndConfirmUnfollows() {
        openFollowTabAfterFollowing(2)
        val dialog = main.findViewById<View>(R.id.cancel_follow_dialog)
        follows.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        assertEquals(View.VISIBLE, dialog.visibility)
        // Cancel only hides the dialog, so the same first item is long-pressed again below.
        dialog.findViewById<View>(R.id.cancel_button).performClick()
        assertEquals(View.GONE, dialog.visibility)
        follows.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        dialog.findViewById<View>(R.id.confirm_button).performClick()
        // Confirm removes the first followed drama, leaving Storm Over Harbor Street alone at
        // position 0.
        waitUntil { follows.adapter!!.itemCount == 1 && follows.findViewHolderForAdapterPosition(0) != null }
        assertEquals("Storm Over Harbor Street", text(0, R.id.tv_title))
        assertEquals(View.GONE, dialog.visibility)
    }
}
