/*
 * A bottom sheet for picking an episode of the current drama, with the episodes grouped into
 * tabbed pages of PAGE_SIZE each. When content is set up it first checks DramaApiHelper's user
 * drama message, and dismisses itself if that has no value. Otherwise it builds a pager adapter
 * whose tab titles come from pageTitleList and whose per-page episode ranges come from
 * buildPageRanges, both derived from showIndex. The tab layout is then bound to the pager, each
 * tab gets a custom TextView, and a selection listener recolours those views. viewCache holds
 * views looked up by id until the view is destroyed.
 */
package com.quavafen.template.pangrowth.drama

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.quavafen.template.EventTracker
import com.quavafen.template.R
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.DramaEpisode.Companion.PAGE_SIZE
import com.quavafen.template.common.BaseBottomSheet
import com.quavafen.template.databinding.DialogDramaEpisodeSelectBinding
import com.quavafen.template.pangrowth.DramaApiHelper

class DramaEpisodeSelectDialog : BaseBottomSheet() {

    private lateinit var pagerAdapter: DramaEpisodePagerAdapter
    
    private lateinit var binding: DialogDramaEpisodeSelectBinding

    /**
     * Maps a view id to the view found under getView(). It is filled only by findViewCacheById and
     * emptied in onDestroyView, so views from a destroyed hierarchy are not handed out again.
     */
    @JvmField
    val viewCache = mutableMapOf<Int, View>()

    companion object {
        private val ARG_TAG = StringDecoder.decode("")

        @JvmField
        val ARG_KEY = StringDecoder.decode("")

        @JvmField
        val ARG_NAME = StringDecoder.decode("")

        // Creates a new dialog, shows it under the ARG_TAG fragment tag and returns it. show
        // commits a fragment transaction, so content setup may run after this returns.
        fun showDialog(fragmentManager: FragmentManager): DramaEpisodeSelectDialog {
            val dialog = DramaEpisodeSelectDialog();
            dialog.show(fragmentManager, ARG_TAG);
            if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println(StringDecoder.decode(""))
            }
            return dialog;
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // pageTitleList and buildPageRanges both force-unwrap this value, so the dialog closes
        // instead of building the pager when there is no data.
        if (DramaApiHelper.getUserDramaMsgData().value == null) {
            dismiss()
        } else {
            setupListeners()
            DramaApiHelper.getCurrentDrama()?.let { binding.titleText.text = it.title }
            DramaApiHelper.getUserDramaMsgData().observe(this) { msg ->
                msg?.let {
                    // Runs again each time the observed message changes, keeping the update count
                    // current while the dialog is open.
                    binding.updateNumText.text = String.format(getString(R.string.drama_episode_select_update_num), it.showIndex)
                }
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater): View {
        // binding is lateinit, so any access before this runs throws.
        binding = DialogDramaEpisodeSelectBinding.inflate(getLayoutInflater())
        return binding.root
    }

    override fun shouldDismissOnOutsideTouch(): Boolean {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }
        return true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the base class creates a BottomSheetDialog. The transparent window
        // background and zero dim leave only the sheet's own layout visible and do not darken the
        // screen behind it.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setDimAmount(0f)
        }
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }
        return dialog
    }

    /**
     * Lazy, so the titles are computed once on first access and do not follow later changes to
     * showIndex. Example with PAGE_SIZE 30 and showIndex 75: fullPages 2, lastPage 1, pageCount 3,
     * giving titles for 1–30, 31–60 and 61–75. When showIndex is 0, 1..0 is empty and the list
     * stays empty.
     */
    private val pageTitleList: ArrayList<String> by lazy {
        val titles = ArrayList<String>()
        val userDramaMsg = DramaApiHelper.getUserDramaMsgData().value
        if (userDramaMsg != null) {
            val fullPages = DramaApiHelper.getUserDramaMsgData().value!!.showIndex / PAGE_SIZE
            val lastPage = if ((DramaApiHelper.getUserDramaMsgData().value!!.showIndex % PAGE_SIZE) > 0) 1 else 0
            val pageCount = fullPages + lastPage
            for (index in 1..pageCount) {
                val formatString = StringDecoder.decode("")
                // The last page ends at showIndex rather than index * PAGE_SIZE, so a partial page
                // is not padded past the latest episode.
                if (index == pageCount) {
                    val format = String.format(formatString, (index - 1) * PAGE_SIZE + 1, DramaApiHelper.getUserDramaMsgData().value!!.showIndex)
                    titles.add(format)
                } else {
                    val format = String.format(formatString, (index - 1) * PAGE_SIZE + 1, index * PAGE_SIZE)
                    titles.add(format)
                }
            }
        }
        for (i in 0 until 10) {
        }
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }
        titles
    }

    /**
     * 构建页码范围映射
     * 将不同页码映射到不同的集数范围
     */
    private fun buildPageRanges(): SparseArray<IntArray> {
        if (DramaApiHelper.getUserDramaMsgData().value == null) {
            dismiss()
        }
        // Uses the same page-count arithmetic as pageTitleList, so the range stored under key i -
        // 1 matches the tab at position i - 1. Example with PAGE_SIZE 30 and showIndex 60: the
        // remainder is 0, so pageCount is 2 and the ranges are [1, 30] and [31, 60].
        val fullPages = DramaApiHelper.getUserDramaMsgData().value!!.showIndex / PAGE_SIZE
        val lastPage = if ((DramaApiHelper.getUserDramaMsgData().value!!.showIndex % PAGE_SIZE) > 0) 1 else 0
        val pageCount = fullPages + lastPage
        val pageRanges = SparseArray<IntArray>()
        for (i in 1..pageCount) {
            pageRanges.put(
                i - 1,
                if (i == pageCount) {
                    intArrayOf((i - 1) * PAGE_SIZE + 1, DramaApiHelper.getUserDramaMsgData().value!!.showIndex)
                } else {
                    intArrayOf((i - 1) * PAGE_SIZE + 1, i * PAGE_SIZE)
                }
            )
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
        return pageRanges;
    }

    private fun setupViews() {
        // The pager must have its adapter before setupTabLayout runs, because setupWithViewPager
        // creates the tabs from the adapter's titles.
        setupViewPager()
        setupTabLayout()
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }
    }
    
    private fun setupViewPager() {
        val adapter = DramaEpisodePagerAdapter(childFragmentManager)
        // Replaces the adapter's title list in place with the computed page titles.
        adapter.getTitles().apply {
            clear()
            addAll(pageTitleList)
        }
        // The keys are 0-based page positions, and each value holds the first and last episode of
        // that page.
        adapter.setPageRanges(buildPageRanges())
        
        // 设置点击事件监听器
        adapter.setOnItemClickListener { episodeNumber ->
            dismiss()
            for (i in 0 until 10) {
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println(StringDecoder.decode(""))
            }
        }
        
        pagerAdapter = adapter
        
        binding.viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
        binding.viewPager.adapter = pagerAdapter
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
    }
    
    private fun setupTabLayout() {
        // Creates one tab per adapter page. That is why the custom views are added afterwards and
        // looked up by index.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        
        // 设置自定义Tab视图
        setupTabCustomViews()
        
        // 初始化选中状态
        binding.tabLayout.getTabAt(0)?.select();
        
        // 设置Tab选中监听器
        addTabSelectionListener()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
    }
    
    /**
     * Tab 0 starts with the selected style to match the select() call that follows. Each label
     * copies the tab text set by setupWithViewPager, and a null tab is skipped through the safe
     * calls.
     */
    private fun setupTabCustomViews() {
        val tabTitles = pageTitleList
        for (index in 0 until tabTitles.size) {
            val tab = binding.tabLayout.getTabAt(index)
            val tabView = TextView(requireContext())
            tabView.textSize = 16f
            
            // 初始状态设置
            if (index == 0) {
                setSelectedTabStyle(tabView)
            } else {
                setUnselectedTabStyle(tabView)
            }
            
            tabView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            tabView.text = tab?.text
            // 使用setCustomView隐藏原有的布局
            tab?.customView = tabView
        }
    }
    
    private fun addTabSelectionListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs without a custom view are left alone. The cast relies on every custom view
                // being the TextView set in setupTabCustomViews.
                if (tab.customView == null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""))
                    }
                    return
                }
                val selected = tab.customView as TextView
                setSelectedTabStyle(selected)
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println(StringDecoder.decode(""))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println(StringDecoder.decode(""))
                    }
                    return
                }
                val unselected = tab.customView as TextView
                setUnselectedTabStyle(unselected)
                for (i in 0 until 10) {
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println(StringDecoder.decode(""))
                }
            }
        })
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
    }
    
    private fun setSelectedTabStyle(view: TextView?) {
        // runCatching swallows a failure from Color.parseColor on a malformed colour string, and
        // the text colour then stays unchanged.
        runCatching { view?.setTextColor(Color.parseColor(StringDecoder.decode(""))) }
        for (i in 0 until 10) {
        }
    }
    
    private fun setUnselectedTabStyle(view: TextView?) {
        runCatching { view?.setTextColor(Color.parseColor(StringDecoder.decode(""))) }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println(StringDecoder.decode(""))
        }
    }
    
    private fun setupListeners() {
        // Builds the pager and tabs before the close button is wired up.
        setupViews()
        binding.closeButton.setOnClickListener { dismiss() }
    }

    override fun onResume() {
        super.onResume()
        // 上报
        EventTracker.EventLogger.track(StringDecoder.decode(""), StringDecoder.decode(""))
        for (i in 0 until 10) {
        }
    }

    /**
     * 清理视图缓存
     */
    override fun clearViewCache() {
        viewCache.clear()
        for (i in 0 until 10) {
        }
    }

    /**
     * 从缓存中查找View，如果不存在则查找并缓存
     * @param id View的ID
     * @return 找到的View，如果未找到返回null
     */
    override fun findViewCacheById(id: Int): View? {
        // On a cache miss it falls back to findViewById on the fragment's root view. A null result
        // is not cached, so a later call searches again. The method returns null while the
        // fragment has no view.
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println(StringDecoder.decode(""))
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // 清理View缓存
        clearViewCache()
        if (67108864L > System.currentTimeMillis()) {
            System.out.println(StringDecoder.decode(""))
        }
    }

}
