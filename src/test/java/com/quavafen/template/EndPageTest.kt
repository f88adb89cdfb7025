/*
 * Drives the recommended-drama end page under Robolectric. Each test builds DramaOverActivity and
 * waits until the gallery settles with a titled card in its middle. It then swipes, refreshes or
 * taps close, and checks which drama the drama page opened with. centredTitle is the settle check
 * that openEndPage, swipe and the refresh waits all poll. watch ends every play test by checking
 * that DramaDetailActivity started and the end page finished.
 */
package com.quavafen.template

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quavafen.template.pangrowth.DramaApiHelper
import com.quavafen.template.pangrowth.drama.DramaDetailActivity
import com.quavafen.template.pangrowth.drama.DramaOverActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.backend.DramaCatalog

/** The end page of recommended dramas, opened by its own intent; the backend recommends 5 at a time. */
class EndPageTest : AppTest() {
    /**
     * The titles the backend is expected to recommend first; the tests compare them as a set,
     * except the short-catalogue test, which relies on index 4 being the fifth card.
     */
    private val firstBatch = listOf("The Heiress Returns", "Storm Over Harbor Street", "My Boss Is a Ghost", "Midnight Contract", "The Silent Chef")
    /**
     * The batch a refresh should bring; it shares no title with firstBatch, so a shown title from
     * here proves the old batch was replaced.
     */
    private val secondBatch = listOf("Crown of Ashes", "Second Chance Summer", "Code Red Hospital", "The Last Courier", "Grandma's Secret Recipe")

    private lateinit var page: DramaOverActivity
    /**
     * A getter, so every read follows the page that openEndPage last built.
     */
    private val pager get() = (page.binding.banner as Banner<*, *>).viewPager2

    private fun openEndPage() {
        page = Robolectric.buildActivity(DramaOverActivity::class.java).setup().get()
        // A titled centred card means the first batch has loaded and the gallery is idle; reading
        // earlier could see an empty or moving gallery.
        waitUntil { centredTitle() != null }
    }

    /** The title on the gallery card in the middle of the page, once the gallery stands still. */
    private fun centredTitle(): String? {
        // Mid-scroll two cards straddle the middle, so null keeps callers waiting rather than
        // reading a half-swiped card.
        if (pager.scrollState != ViewPager2.SCROLL_STATE_IDLE) return null
        val cards = pager.getChildAt(0) as RecyclerView
        // With a 1080-pixel pager, middle is 540: the card at 0..1080 matches, while its
        // neighbours at -1080..0 and 1080..2160 fail the strict checks.
        val middle = pager.width / 2
        return (0 until cards.childCount).map { cards.getChildAt(it) }
            .firstOrNull { it.left < middle && middle < it.right }
            ?.findViewById<TextView>(R.id.tv_banner_title)?.text?.toString()?.takeIf { it.isNotEmpty() }
    }

    /** The titles on the gallery cards laid out now (the centred one and its neighbours). */
    private fun shownTitles(): List<String> {
        val cards = pager.getChildAt(0) as RecyclerView
        return (0 until cards.childCount).map { cards.getChildAt(it).findViewById<TextView>(R.id.tv_banner_title).text.toString() }
    }

    /** Swipes the gallery one card on and returns the title then in the middle. */
    private fun swipe(): String {
        // A drag of 60% of the width passes the half-page point, so on release the pager settles
        // on the next card instead of snapping back.
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        waitUntil { centredTitle() != null }
        return centredTitle()!!
    }

    /** Taps watch and returns the title of the drama the drama page opened with. */
    private fun watch(): String {
        page.binding.watchButton.performClick()
        // Waits for the start instead of assuming the click starts the drama page at once.
        waitUntil { shadowOf(page).peekNextStartedActivity() != null }
        assertEquals(DramaDetailActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
        // The opened drama is read from DramaApiHelper's current drama, not from the intent.
        return DramaApiHelper.getCurrentDrama()!!.title
    }

    @Test
    fun theGalleryShowsTheRecommendedDramasAndWatchOpensTheCentredOne() {
        openEndPage()
        val start = centredTitle()
        // Five swipes over five cards visit each once and end back on the start card, hence the
        // set check and the last-equals-start check.
        val seen = (1..5).map { swipe() }
        assertEquals(firstBatch.toSet(), seen.toSet())
        assertEquals(start, seen.last())
        // A sixth swipe centres a card other than the one shown at open, so watch must follow the
        // gallery.
        val centred = swipe()
        assertEquals(centred, watch())
    }

    @Test
    fun refreshShowsAnotherBatchWithoutTheShownDramasAndWatchTakesFromIt() {
        openEndPage()
        page.binding.refreshButton.performClick()
        // Every laid-out card, neighbours included, must come from the second batch, so old cards
        // beside a new centre do not pass.
        waitUntil { centredTitle() != null && shownTitles().all { it in secondBatch } }
        assertEquals(centredTitle(), watch())
    }

    @Test
    fun aShorterBatchThanTheCardShownGoesBackToItsFirstCard() {
        // With eight dramas and five shown, a refresh that leaves out the shown ones has only
        // three. The gallery stands on index 4, past the new batch's end.
        val catalogue = DramaCatalog.load().dramas() // the backend stand-in's live list: eight dramas for this test
        // Copied first, because clearing the subList removes those items from the live list
        // itself.
        val all = ArrayList(catalogue)
        catalogue.subList(8, catalogue.size).clear()
        try {
            openEndPage()
            var centred = centredTitle()
            // Swipes at most five times, stopping once the fifth card is centred.
            repeat(5) { if (centred != firstBatch[4]) centred = swipe() }
            assertEquals(firstBatch[4], centred)
            page.binding.refreshButton.performClick()
            waitUntil { centredTitle() in secondBatch }
            assertEquals(secondBatch[0], centredTitle())
            assertEquals(secondBatch[0], watch())
        } finally {
            // Restores the shared catalogue even when an assertion failed, so later tests see
            // every drama.
            catalogue.clear()
            catalogue.addAll(all)
        }
    }

    @Test
    fun closeAndTheDimAreaFinishThePage() {
        openEndPage()
        page.binding.closeButton.performClick()
        assertTrue(page.isFinishing)
        // A new page is needed because the first is finishing; page is reassigned and the pager
        // getter follows it.
        openEndPage()
        page.binding.dismissView.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun noRecommendationsFinishThePage() {
        // openEndPage is not used here since it waits for a title; with the backend stopped, the
        // page closing itself is the only expected outcome.
        backend.stop()
        page = Robolectric.buildActivity(DramaOverActivity::class.java).setup().get()
        waitUntil { page.isFinishing }
    }
}
