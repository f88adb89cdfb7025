/*
 * Opens the launcher before each test, waits for the first category list to fill, and drives its
 * SmartRefreshLayout. Load more appends the second page, pull to refresh brings back the first,
 * and failures end loading without touching the list. The chase button follows a drama and stays
 * disabled across a reload. count reads the adapter on each use, so each check sees the list after
 * the latest load.
 */
package com.quavafen.template

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.module.drama.data.AdapterData
import com.quavafen.template.module.drama.holder.DramaHomeBigItemHolder
import com.quavafen.template.module.follow.FollowModel
import com.quavafen.template.module.main.MainActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

/** The first category tab of the launcher: 22 dramas, 20 a page. */
class HomeTest : AppTest() {
    private lateinit var main: MainActivity
    private val refresh get() = main.findViewById<SmartRefreshLayout>(R.id.refresh_layout)
    private val list get() = main.findViewById<RecyclerView>(R.id.recycler_view)
    private val count get() = list.adapter!!.itemCount

    @Before
    fun openHome() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Elvis binds tighter than >, so a missing list or adapter counts as 0 items.
        waitUntil { main.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0 > 0 }
    }

    @Test
    fun theFirstPageShowsThenLoadMoreAppendsUntilTheLastPage() {
        assertEquals(20, count)
        // autoLoadMore returns whether a load-more was started.
        assertTrue(refresh.autoLoadMore())
        // 22 = 20 from page one + 2 from page two; waiting for state None too ensures the next
        // autoLoadMore sees a settled layout.
        waitUntil { count == 22 && refresh.state == RefreshState.None }
        // After the last page a further load-more is refused.
        assertFalse(refresh.autoLoadMore())
        assertEquals(22, count)
    }

    @Test
    fun pullToRefreshReloadsTheFirstPage() {
        refresh.autoLoadMore()
        waitUntil { count == 22 && refresh.state == RefreshState.None }
        refresh.autoRefresh()
        // The refresh drops the appended page, back to 20, and load more works again.
        waitUntil { count == 20 && refresh.state == RefreshState.None }
        assertTrue(refresh.autoLoadMore())
    }

    @Test
    fun aFailedRefreshOrLoadMoreEndsTheLoadingAndKeepsTheList() {
        // The first page is already shown, so stopping the backend makes only the later refresh
        // and load-more fail. Each must return to None rather than stay loading.
        backend.stop()
        refresh.autoRefresh()
        waitUntil { refresh.state == RefreshState.None }
        assertEquals(20, count)
        assertTrue(refresh.autoLoadMore())
        waitUntil { refresh.state == RefreshState.None }
        assertEquals(20, count)
    }

    @Test
    fun aCardReboundToADramaWithoutTypeHidesTheType() {
        val holder = list.findViewHolderForAdapterPosition(0) as DramaHomeBigItemHolder
        assertEquals(View.VISIBLE, holder.binding.tvType.visibility)
        // Rebinds the same holder, so the check shows a bind hides the type view it had shown, not
        // just that it starts hidden.
        holder.bindData(AdapterData<NewDramaTabDramaBean.RecordsBean>().apply { setData(NewDramaTabDramaBean.RecordsBean()) })
        assertEquals(View.GONE, holder.binding.tvType.visibility)
    }

    @Test
    fun theChaseButtonFollowsTheDrama() {
        val chase = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_chase)
        assertTrue(chase.isClickable)
        chase.performClick()
        waitUntil { FollowModel.getMyChaseDramas().value?.map { it.newSourceId } == listOf("n101") }
        // A followed card's chase button stops taking clicks. After the refresh the rebound first
        // card keeps that state, while the unfollowed second card does not.
        assertFalse(chase.isClickable)
        refresh.autoRefresh()
        waitUntil { refresh.state == RefreshState.None }
        val reloaded = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_chase)
        assertFalse(reloaded.isClickable)
        assertTrue(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_chase).isClickable)
    }
}
