/*
 * Shows the user's followed dramas in a three-column grid, with a horizontal row of recommended
 * dramas and a horizontal row of recently played dramas. FollowModel feeds the grid and the
 * recommend row through observed data. Each time the tab becomes visible, a reload is requested
 * and the grid refreshes when the observer fires. A long press on a followed item records its
 * source id and opens an in-layout cancel dialog. Confirming that dialog unfollows through
 * FollowModel, then reloads the list the same way. An app bar offset listener shows or hides the
 * toolbar content. The header collapses only while the grid has items.
 */
package com.quavafen.template.module.follow

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.appbar.AppBarLayout
import com.quavafen.template.EventTracker
import com.quavafen.template.StringDecoder
import com.quavafen.template.common.rv.BaseAdapter
import com.quavafen.template.common.view.OneListener
import com.quavafen.template.databinding.FragmentFollowTabBinding
import com.quavafen.template.module.drama.DramaTabRecentlyPlayAdapter
import com.quavafen.template.module.newuser.bean.DramaConfigBean
import com.quavafen.template.pangrowth.drama.DramaAdTracker
import com.quavafen.template.pangrowth.drama.NewDramaDetailActivity
import com.tools.base.fragment.LazyAbstractFragment
import com.tools.base.utils.ext.hide
import com.tools.base.utils.ext.show
import com.obraren.tool.utils.SpHelper
import com.obraren.tool.utils.StatusBarUtils
import unnamed.DensityUtil
import kotlin.math.abs

class FollowTabFragment : LazyAbstractFragment<FragmentFollowTabBinding>() {

    /**
     * Adapter for the followed-drama grid. Items reach it through showFollowList only after
     * setPlayEpisodes has stamped each one with its saved episode.
     */
    private val followAdapter = DramaFollowAdapter()

    private val recommendAdapter = DramaRecommendAdapter()

    /**
     * Adapter for the recently played row. Unlike the other two adapters, it is filled from
     * DramaAdTracker rather than from FollowModel.
     */
    private val recentPlayAdapter = DramaTabRecentlyPlayAdapter()

    /**
     * Holds only the dy of the most recent onScrolled call, not a running total. A positive value
     * therefore means the last movement before the list settled was downward.
     */
    private var scrollY: Int = 0

    /**
     * Starts at 2, which lets the listener hide the toolbar content whenever the app bar returns
     * to fully expanded.
     */
    private var appBarState: Int = 2

    /**
     * Lazy because requireContext() needs an attached fragment. The value is the status bar height
     * plus 50dp in pixels, computed once on first use by the offset listener.
     */
    private val showToolBarContentVerticalOffset by lazy {
        val offset = StatusBarUtils.getStatusBarHeight(requireContext().resources) + DensityUtil.dp2px(50f)
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
        offset
    }

    private var followPosition = -1

    /**
     * Set by a long press on a followed item and read when the dialog is confirmed. It stays empty
     * until the first long press.
     */
    private var selectedSourceId = ""

    /**
     * The call returns before the request finishes. On success, the follow list is reloaded; the
     * initData observer then redraws the grid. The saved preference keyed by this source id is
     * also removed, and the dialog is hidden. On failure nothing visible changes, so the dialog
     * stays open.
     */
    private fun cancelFollow(newSourceId: String, pos: Int) {
        FollowModel.cancelFollow(
            newSourceId, 3,
            onSuccess = {
                FollowModel.loadFollowList()
                SpHelper.remove(StringDecoder.decode("") + newSourceId)
                binding.cancelFollowDialog.root.hide()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println(StringDecoder.decode(""))
                }
            },
            onFailure = {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println(StringDecoder.decode(""))
                }
            },
        )
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Clearing the first app bar child's scroll flags pins the header so an empty page cannot be
     * collapsed. If there is no child, or its params are not AppBarLayout.LayoutParams, nothing is
     * changed.
     */
    private fun disableAppBarScroll() {
        try {
            if (binding.appBarLayout.childCount > 0) {
                val toolbarLayout = binding.appBarLayout.getChildAt(0)
                val params = toolbarLayout.layoutParams
                if (params is AppBarLayout.LayoutParams) {
                    params.scrollFlags = 0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * SCROLL together with EXIT_UNTIL_COLLAPSED lets the header scroll away with the content until
     * it reaches its minimum height. showFollowList uses this only when there is something to
     * scroll.
     */
    private fun enableAppBarScroll() {
        try {
            if (binding.appBarLayout.childCount > 0) {
                val toolbarLayout = binding.appBarLayout.getChildAt(0)
                val params = toolbarLayout.layoutParams
                if (params is AppBarLayout.LayoutParams) {
                    params.scrollFlags = (
                            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                                    or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                            )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    private fun showFollowList(list: List<DramaConfigBean.Drama>) {
        val listLog = StringDecoder.decode("") + list + ""
        // Keeps one cached view per item so every grid cell stays bound off-screen. An empty list
        // sets the cache to 0.
        binding.followRecyclerView.setItemViewCacheSize(list.size)
        followAdapter.setData(list)
        // The empty view and the grid are mutually exclusive, and collapsing is enabled only when
        // the grid has items.
        if (list.isNotEmpty()) {
            binding.followRecyclerView.show()
            binding.emptyView.hide()
            enableAppBarScroll()
        } else {
            binding.followRecyclerView.hide()
            binding.emptyView.show()
            disableAppBarScroll()
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * A tapped recent item is passed to the detail screen as is. The follow and recommend lists
     * first convert their items with transFormBean. A position with no item does nothing.
     */
    private fun initRecentPlayList() {
        recentPlayAdapter.setOnItemClickListener(
            object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(v: View, pos: Int) {
                    recentPlayAdapter.getItem(pos)?.let { tabDramaBean ->
                        EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
                        NewDramaDetailActivity.start(
                            requireContext(),
                            tabDramaBean,
                            from = StringDecoder.decode(""),
                        )
                        for (index in 0 until 10) {}
                    } ?: run {
                        if (Math.floorDiv(12, 10) < 0) {
                            println(StringDecoder.decode(""))
                        }
                    }
                }
            },
        )
        binding.recentPlayRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = recentPlayAdapter
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * The dialog is part of this layout, not a separate window. Confirm goes through OneListener
     * and acts on whichever source id the last long press stored. Cancel only hides the dialog.
     */
    private fun initCancelDialog() {
        binding.cancelFollowDialog.apply {
            confirmButton.setOnClickListener(
                object : OneListener() {
                    override fun onOneClick(v: View?) {
                        EventTracker.trackEventExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                        cancelFollow(selectedSourceId, followPosition)
                        if (67108864L > System.currentTimeMillis()) {
                            println(StringDecoder.decode(""))
                        }
                    }
                },
            )

            cancelButton.setOnClickListener {
                root.hide()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println(StringDecoder.decode(""))
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
     * collapses.
     */
    private fun initAppBarListener() {
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { v, verticalOffset ->
            StringDecoder.decode("")
            val offsetLog = StringDecoder.decode("") + verticalOffset + StringDecoder.decode("") + showToolBarContentVerticalOffset
            // Example: if the threshold is 222px, an offset of 0 hides the content and an offset
            // of -230 shows it. An offset of -100 matches neither branch and leaves the visibility
            // as it was.
            if (appBarState == 2 && verticalOffset == 0) {
                // App bar fully expanded: hide the toolbar content
                binding.toolBarContent.visibility = View.GONE
            } else if (abs(verticalOffset) >= showToolBarContentVerticalOffset) {
                // Scrolled past the toolbar: show the toolbar content
                binding.toolBarContent.visibility = View.VISIBLE
            }
            if (appBarState != 2 && verticalOffset == 0) {
                appBarState++
            }
            if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        })
        for (index in 0 until 10) {}
    }

    /**
     * Tapping a followed drama opens its detail screen after converting the item with
     * transFormBean. A long press selects the item for the cancel dialog.
     */
    private fun initFollowList() {
        followAdapter.setOnItemClickListener(
            object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(v: View, pos: Int) {
                    followAdapter.getItem(pos)?.let { data ->
                        EventTracker.trackEventExtra(StringDecoder.decode(""), StringDecoder.decode(""), id = StringDecoder.decode(""))
                        NewDramaDetailActivity.start(
                            requireContext(),
                            DramaConfigBean.transFormBean(data),
                            from = StringDecoder.decode(""),
                        )
                        if (Math.floorDiv(12, 10) < 0) {
                            println(StringDecoder.decode(""))
                        }
                    } ?: run {
                        for (index in 0 until 10) {}
                    }
                }
            },
        )
        followAdapter.setOnItemLongClickListener(
            object : BaseAdapter.OnItemLongClickListener {
                override fun onItemLongClick(v: View, pos: Int) {
                    followAdapter.getItem(pos)?.let {
                        // Only the id is kept; the dialog reads it later when the user confirms.
                        selectedSourceId = it.newSourceId
                        binding.cancelFollowDialog.root.show()
                        for (index in 0 until 10) {}
                    } ?: run {
                        if (67108864L > System.currentTimeMillis()) {
                            println(StringDecoder.decode(""))
                        }
                    }
                }
            },
        )
        binding.followRecyclerView.apply {
            // Three columns, laid out vertically.
            layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = followAdapter
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    // The event is sent when scrolling settles, gated on the last delta.
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Example: a fling ending with dy 12 reports the event on idle, while
                            // one ending with dy -5 or 0 does not.
                            if (this@FollowTabFragment.scrollY > 0) EventTracker.trackEventExtra(
                                StringDecoder.decode(""),
                                StringDecoder.decode(""),
                            )
                        }
                        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println(StringDecoder.decode(""))
                        }
                    }

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Overwrites rather than accumulates, so only the final scroll step
                        // decides the idle check above.
                        this@FollowTabFragment.scrollY = dy
                        if (67108864L > System.currentTimeMillis()) {
                            println(StringDecoder.decode(""))
                        }
                    }
                },
            )
        }
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    private fun initRecommendList() {
        recommendAdapter.setOnItemClickListener(
            object : BaseAdapter.OnItemClickListener {
                override fun onItemClick(v: View, pos: Int) {
                    recommendAdapter.getItem(pos)?.let { data ->
                        EventTracker.trackEventExtra(StringDecoder.decode(""), StringDecoder.decode(""), id = StringDecoder.decode(""))
                        EventTracker.trackEventExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                        NewDramaDetailActivity.start(
                            requireContext(),
                            DramaConfigBean.transFormBean(data),
                            from = StringDecoder.decode(""),
                        )
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println(StringDecoder.decode(""))
                        }
                    } ?: run {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println(StringDecoder.decode(""))
                        }
                    }
                }
            },
        )
        // Unlike the other two lists, this one keeps the default item animator and size settings.
        binding.recommendRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recommendRecyclerView.adapter = recommendAdapter
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Reads the current recent-drama list from DramaAdTracker each time it runs, which is every
     * time the tab becomes visible. When the list is empty, the title and row are hidden but the
     * adapter keeps its previous data.
     */
    private fun refreshRecentPlayList() {
        DramaAdTracker.instance.run {
            if (recentDramas.isNotEmpty()) {
                recentPlayAdapter.setData(recentDramas)
                binding.recentPlayTitle.setVisibility(View.VISIBLE)
                binding.recentPlayRecyclerView.setVisibility(View.VISIBLE)
            } else {
                binding.recentPlayTitle.setVisibility(View.GONE)
                binding.recentPlayRecyclerView.setVisibility(View.GONE)
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentFollowTabBinding {
        // Inflated without a parent, so the root's layout_ attributes from XML are not applied
        // against a container; the group argument is ignored.
        val binding = FragmentFollowTabBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
        return binding
    }

    override fun lazyLoad() {
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Both observers are tied to the fragment's own lifecycle rather than the view's. Episodes are
     * stamped onto the beans before the grid receives them, so each cell can show its saved
     * episode.
     */
    override fun initData() {
        FollowModel.getMyChaseDramas().observe(this) {
            setPlayEpisodes(it)
            showFollowList(it)
        }
        FollowModel.getRecommendDramas().observe(this) { recommendAdapter.setData(it) }
        initRecentPlayList()
    }

    /**
     * Wires listeners and layout managers for the follow grid, the recommend row, the app bar and
     * the cancel dialog. The recent play row is set up in initData instead.
     */
    override fun initView() {
        initFollowList()
        initRecommendList()
        initAppBarListener()
        initCancelDialog()
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackEventExtra(null, StringDecoder.decode(""))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Refreshes the recent row immediately. The follow grid updates only once the reload delivers
     * new data to the initData observer.
     */
    override fun onVisible() {
        super.onVisible()
        refreshRecentPlayList()
        FollowModel.loadFollowList()
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    override fun onInvisible() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Changes the beans in place. Each one gets the episode saved under a prefix plus its
     * newSourceId, or 1 when nothing is saved. For example, a drama never played resolves to
     * episode 1.
     */
    private fun setPlayEpisodes(filterList: List<DramaConfigBean.Drama>) {
        filterList.forEach {
            val cacheEp = SpHelper.getInt(StringDecoder.decode("") + it.newSourceId, 1)
            it.setPlayEpisode(cacheEp)
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    companion object {

        @JvmField
        val TAG: String = StringDecoder.decode("")

        @JvmStatic
        fun create(): FollowTabFragment = FollowTabFragment().apply {
            arguments = Bundle()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }
    }
}
