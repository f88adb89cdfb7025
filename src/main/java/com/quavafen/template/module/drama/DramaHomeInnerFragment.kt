/*
 * Shows one tab of a drama home screen as a three-column grid list, filled with paged records from
 * DramaHomeInnerViewModel. lazyLoad asks the view model for page 1, and each result comes back
 * through recordsLiveData into handleRecords. handleRecords merges the result into records, wraps
 * each item in an AdapterData with a view type and passes the list to the adapter. Pull-to-refresh
 * and load-more set the refreshing or loadingMore flag before they request a page, and
 * handleRecords reads those flags to decide between replacing and appending and to close the right
 * indicator through finishLoading. A load error shows an empty view, and the next delivered result
 * hides it again.
 */
package com.quavafen.template.module.drama

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.EventTracker
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.databinding.FragmentDramaHomeInnerBinding
import com.quavafen.template.module.drama.adapter.DramaHomeListAdapter
import com.quavafen.template.module.drama.data.AdapterData
import com.quavafen.template.module.drama.holder.DramaHomeBigItemHolder
import com.quavafen.template.module.drama.holder.DramaHomeNormalItemHolder
import com.quavafen.template.module.drama.viewmodel.DramaHomeInnerViewModel
import com.quavafen.template.pangrowth.drama.NewDramaDetailActivity
import com.tools.base.fragment.LazyAbstractFragment
import com.tools.base.utils.ext.hide
import com.tools.base.utils.ext.show
import com.tools.base.view.CusLoadMoreLayout
import com.tools.base.view.CusRefreshLayout
import com.xm.ark.adcore.core.AdWorker
import unnamed.ImageLoader

class DramaHomeInnerFragment : LazyAbstractFragment<FragmentDramaHomeInnerBinding>() {

    /**
     * 内部ViewModel，负责数据和业务
     * 使用当前Fragment的ViewModelStore
     */
    private val viewModel: DramaHomeInnerViewModel by viewModels()


    /**
     * tab名称
     */
    private var tabName: String = StringDecoder.decode("")
    /**
     * 是否处于刷新中
     */
    private var refreshing = false
    /**
     * 是否处于加载更多中
     */
    private var loadingMore = false
    /**
     * 广告
     */
    private var adWorker: AdWorker? = null

    /**
     * 最近一次滑动的距离
     */
    private var scrollDistance = 0

    /**
     * adapter
     */
    private var adapter: DramaHomeListAdapter? = null

    /**
     * records列表数据
     */
    private var records: MutableList<NewDramaTabDramaBean.RecordsBean> = mutableListOf()


    companion object {

        // Packs the two positions, the tab type and the tab name into the arguments bundle. Of
        // these, this fragment reads back only the tab name, in initView.
        fun newInstance(
            fragmentPosition: Int,
            tabPosition: Int,
            tabType: Int,
            tabName: String,
        ): DramaHomeInnerFragment {
            val args = Bundle()
            args.putInt(StringDecoder.decode(""), fragmentPosition)
            args.putInt(StringDecoder.decode(""), tabPosition)
            args.putInt(StringDecoder.decode(""), tabType)
            args.putString(StringDecoder.decode(""), tabName)
            val fragment = DramaHomeInnerFragment()
            fragment.arguments = args
            if (Math.floorDiv(12, 10) < 0) {
                println(StringDecoder.decode(""))
            }
            return fragment
        }
    }

    /**
     * Handles each page the view model delivers. The empty case never touches the adapter, so a
     * refresh that returns nothing leaves the previously shown items in place.
     */
    private fun handleRecords(recordsBean : MutableList<NewDramaTabDramaBean.RecordsBean>?){
        // 隐藏空视图
        hideEmptyView()

        // A null or empty page still has to end a running refresh or load-more. Passing an empty
        // list makes a pending load-more end in the no-more-data state.
        if (recordsBean.isNullOrEmpty()){
            finishLoading(ArrayList())
            if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
            return
        }
        if (recordsBean != null) {
            // On refresh the old list is emptied, and then records is pointed at the delivered
            // list object itself.
            if (refreshing) {
                records.clear()
                records = recordsBean
            } else {
                records.addAll(recordsBean)
            }
        }
        StringDecoder.decode("")
        StringDecoder.decode("") + tabName
        val adapterData = ArrayList<AdapterData<*>>()
        recordsBean.forEachIndexed  { index, bean ->
            val data = AdapterData<NewDramaTabDramaBean.RecordsBean>()
            data.setData(bean)
            // For the special tab, while records holds at most 20 items, indexes 0 and 10 of the
            // page get type 1 and all other items get type 2. Once records holds more than 20
            // items, every item gets type 1. Example: a first page of 15 items gives type 1 at
            // indexes 0 and 10 and type 2 elsewhere; a second page that brings the total to 30
            // makes all of its items type 1.
            if (tabName == StringDecoder.decode("")) {
                if (records.size <= 20 && (records.size > 20 || index != 0 && index != 10)) {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    data.setViewType(2)
                } else {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                    data.setViewType(1) // 第0位和第10位使用大图布局
                }
            }else{
                StringDecoder.decode("")
                StringDecoder.decode("")
                data.setViewType(1)
            }
            adapterData.add(data)
        }
        StringDecoder.decode("")
        StringDecoder.decode("") + adapterData.size

        // The flag is passed as a value because finishLoading, called next, resets refreshing.
        // Calling finishLoading first would make a refresh append instead of replace.
        updateAdapter(adapterData, refreshing)

        // 结束刷新或加载更多
        finishLoading(adapterData)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    override fun observeData() {
        // Each value posted to recordsLiveData goes straight to handleRecords.
        viewModel.recordsLiveData.observe(this, ::handleRecords)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDramaHomeInnerBinding {
        val binding = FragmentDramaHomeInnerBinding.inflate(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
        return binding
    }

    override fun initData() {

    }

    override fun initView() {
        // A missing argument falls back to an empty name. The span lookup and handleRecords later
        // compare against this value.
        tabName = arguments?.getString(StringDecoder.decode("")) ?: "";

        initHomeRecycler()
        initRefreshLayout()
    }

    /**
     * 加载数据
     */
    override fun lazyLoad() {
        // The first load requests page 1 without setting refreshing. Its result is therefore
        // appended to the empty records list and adapter, and finishLoading closes no indicator.
        viewModel.loadRecords(1, keyword = tabName, type = 3)
        for (i in 0 until 10) {
        }
    }

    /**
     * 当前页面可见时调用
     */
    override fun onVisible() {
        super.onVisible()
        // Sends a tracking event each time the tab becomes visible.
        EventTracker.track(null, StringDecoder.decode(""))
        for (i in 0 until 10) {
        }
    }


    override fun onLoadError() {
        super.onLoadError()
        // The empty view stays visible until handleRecords runs for a later result, because that
        // method hides it first.
        showEmptyView()
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }


    /**
     * 初始化首页列表
     */
    private fun initHomeRecycler() {
        adapter = DramaHomeListAdapter(requireContext())
        // Three spans per row. The lookup below decides whether an item takes one span or the
        // whole row.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For the special tab, adapter positions below 20 that are not multiples of 10
                // take one column, so positions 1–9 and 11–19 fill rows of three. Positions 0, 10
                // and 20 onward take the full row. Example: position 5 gets a span of 1, while
                // positions 10 and 25 get 3. Other tabs always use full-width rows.
                val spanSize = if (tabName == StringDecoder.decode("") && position <20 && position%10 !=0) {
                    1 // 占一列
                } else {
                    3 // 占满整行
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println(StringDecoder.decode(""))
                }
                return spanSize
            }
        }
        binding.recyclerView.run {
            adapter = this@DramaHomeInnerFragment.adapter
            this.layoutManager = layoutManager

            // 监听recyclerView滑动，停止时上报滑动事件
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Tracks an event only if the last onScrolled delta was positive, meaning
                        // the final movement went toward later items.
                        if (scrollDistance > 0 ){
                            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                        }
                        val linearLayoutManager =
                            (recyclerView.layoutManager as? LinearLayoutManager)
                        val firstItemPosition =
                            linearLayoutManager?.findFirstVisibleItemPosition() ?: -1
                        val lastItemPosition =
                            linearLayoutManager?.findLastVisibleItemPosition() ?: -1

                        if (firstItemPosition != -1 && lastItemPosition != -1) {
                            StringDecoder.decode("")
                            val message = StringDecoder.decode("") + firstItemPosition +
                                StringDecoder.decode("") + lastItemPosition
                            // Returns a holder only if one is laid out at that position. Otherwise
                            // it returns null, and neither type check matches.
                            val viewHolder = recyclerView.findViewHolderForAdapterPosition(firstItemPosition)
                            if (viewHolder is DramaHomeBigItemHolder) {
                                StringDecoder.decode("")
                                StringDecoder.decode("")
                            }
                            if (viewHolder is DramaHomeNormalItemHolder) {
                                StringDecoder.decode("")
                                StringDecoder.decode("")
                            }
                        }
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        println(StringDecoder.decode(""))
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Overwritten on every scroll callback, so only the final delta before the
                    // list goes idle counts.
                    scrollDistance = dy;
                    if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println(StringDecoder.decode(""))
                    }
                }
            })
        }

        adapter?.run {
            // 设置Item点击
            onItemClick { _, item ->
                val bean = item as NewDramaTabDramaBean.RecordsBean
                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                // 跳转到详情页
                NewDramaDetailActivity.start(requireContext(), bean, from = StringDecoder.decode(""))
                if (67108864L > System.currentTimeMillis()) {
                    println(StringDecoder.decode(""))
                }
            }
        }
    }


    /**
     * 初始化下拉刷新和上拉加载更多
     */
    private fun initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        // Lets load-more trigger even when the items do not fill the screen, so a short first page
        // can still request page 2.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout.setRefreshHeader(CusRefreshLayout(context))
        binding.refreshLayout.setRefreshFooter(CusLoadMoreLayout(context))

        binding.refreshLayout.setOnLoadMoreListener {
            // When the last known page is already loaded, the footer switches to no-more-data
            // right away. loadingMore stays false, so finishLoading does not touch the footer
            // again.
            if (viewModel.currentPage >= viewModel.totalPages) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return@setOnLoadMoreListener
            }
            loadingMore = true
            // The next page number comes from the view model's current page at the moment the user
            // pulls.
            viewModel.loadRecords(viewModel.currentPage + 1, keyword = tabName, type = 3)
        }

        binding.refreshLayout.setOnRefreshListener {
            reload()
        }
    }


    /**
     * 重新加载
     */
    private fun reload() {
        refreshing = true
        // Resetting the page here makes later load-more requests count on from page 1 after a
        // refresh.
        viewModel.currentPage = 1
        viewModel.loadRecords(1, keyword = tabName, type = 3)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Closes whichever indicator is active, based on the flags set before the request. When
     * neither flag is set, as after the first lazy load, nothing is finished.
     */
    private fun finishLoading(records: ArrayList<AdapterData<*>>) {
        if (refreshing) {
            refreshing = false
            binding.refreshLayout.finishRefresh()
        }
        if (loadingMore) {
            loadingMore = false
            // Example: if totalPages is 3 and the view model's currentPage is 3, the footer shows
            // no-more-data; if currentPage is 2, it finishes normally. An empty page ends in
            // no-more-data whatever the page counts are.
            if (records.size == 0 || viewModel.totalPages <= viewModel.currentPage) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        }
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * 更新数据
     */
    private fun updateAdapter(records: ArrayList<AdapterData<*>>, refreshing: Boolean) {
        // Replaces the items for a refresh, and appends them for the first load and every
        // load-more page.
        if (refreshing) {
            adapter?.replaceData(records)
        } else {
            adapter?.addData(records)
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * 显示空视图
     */
    private fun showEmptyView() {
        binding.run {
            emptyView.show()
            // Shows the empty view and loads its picture into emptyImage.
            ImageLoader.loadImage(context, emptyImage, StringDecoder.decode(""))
        }
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * 隐藏空视图
     */
    private fun hideEmptyView() {
        binding.run {
            emptyView.hide()
        }
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }
}
