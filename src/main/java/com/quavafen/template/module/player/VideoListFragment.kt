/*
 * Shows a drama's episodes as a vertical ViewPager2 of video pages and drives the shared
 * VideoPlayerEngine from page changes. onCreateView finds the views, builds the pager and adapter,
 * then initData observes the view model's UserDramaMsg; when a non-empty episode list arrives it
 * fills the adapter and jumps to the saved episode. Selecting a page posts a lookup of that page's
 * view holder and, if the engine's listener allows the switch, plays the item's URL and attaches
 * the player to the holder's VideoPlayerView. Playback end either moves to the next page or
 * restarts, and lifecycle and visibility callbacks pause, resume and release the engine.
 */
package com.quavafen.template.module.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.exoplayer2.Player
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper
import com.quavafen.template.EventTracker
import com.quavafen.template.R
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.UserDramaMsg
import com.quavafen.template.module.drama.viewmodel.NewDramaDetailViewModel
import com.quavafen.template.pangrowth.DramaApiHelper
import com.obraren.videostream.view.VideoPlayerView

class VideoListFragment : Fragment() {
    private lateinit var rootView: View
    private lateinit var viewPager: ViewPager2
    private var titleView: TextView? = null
    private lateinit var refreshLayout: SmartRefreshLayout
    private var hasPendingLoad: Boolean = false
    private var dramaId: Long = 0L
    private var dramaMsg: UserDramaMsg? = null
    private lateinit var loadingView: FrameLayout
    private lateinit var adapter: VideoPlayerAdapter
    /**
     * When true, the next non-empty drama message finishes the load-more animation, shows a toast
     * and clears this flag.
     */
    private var isRefreshing = false
    private var lastSwitchTime = 0L

    /**
     * View model scoped to this fragment and created on first access through getViewModel.
     */
    private val viewModelLazy = viewModels<NewDramaDetailViewModel>()

    private fun getViewModel(): NewDramaDetailViewModel = viewModelLazy.value

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        // The selection goes to the adapter at once, but playback is posted so the RecyclerView
        // has laid out the new page and its holder can be found; if the holder is still null,
        // playUrl runs anyway and no view receives the player.
        override fun onPageSelected(position: Int) {
            adapter.setSelectedPosition(position)
            viewPager.post {
                // ViewPager2's first child is its internal RecyclerView, which owns the page view
                // holders.
                val recyclerView = viewPager.getChildAt(0) as RecyclerView
                val targetHolder = recyclerView.findViewHolderForAdapterPosition(position)
                if (canPlayEpisode(position)) playEpisode(position, targetHolder)
            }
        }
    }

    /**
     * Last value given to setUserVisibleHint; it starts true, so onResume resumes playback unless
     * the fragment was marked invisible.
     */
    private var isUserVisible = true

    private val playerListener = PlayerEventListener()

    private fun setTitle(title: String?) {
        titleView?.text = title
    }

    private fun initData() {
        arguments?.let {
            // dramaId stays 0 when the argument is missing.
            dramaId = it.getLong(dramaIdArgKey, 0);
        }

        getViewModel().getMsg().observe(
            viewLifecycleOwner
        ) { drama ->
            // 加载进数据，恢复停留在原来的位置
            onDramaMsgChanged(drama)
        }

        DramaApiHelper.getCurrentRecord()?.let {
            // A load is requested only when a current record exists; the result arrives through
            // the observer above.
            getViewModel().loadUserDramaMsg(it, 3)
        }
        adapter.setListener(MyDramaIndexListener())
    }

    /**
     * Accepts index updates from the adapter and ignores them.
     */
    private class MyDramaIndexListener : DramaIndexListener {
        override fun setCurrentDramaIndex(currentIndex: Int) {
        }
    }

    private inner class PlayerEventListener : Player.Listener {
        /**
         * An ended episode goes to handleEpisodeEnd; reaching READY hides the loading overlay.
         */
        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) {
                handleEpisodeEnd()
            }
            if (playbackState == Player.STATE_READY) {
                loadingView.visibility = View.GONE
            }
        }
    }


    /**
     * With auto-play on, playNext advances or, on the last page, leaves the screen; otherwise the
     * same episode restarts.
     */
    private fun handleEpisodeEnd() {
        if (VideoPlayerEngine.isAutoPlayEnabled()) {
            playNext()
        } else {
            VideoPlayerEngine.restart()
        }
    }

    /**
     * Episode numbers here are 1-based: if episode 3 is playing, seekToEpisode(2) selects page 1,
     * which shows episode 2.
     */
    fun playPrevious() {
        // 跳转到上一集
        val index = getCurrentIndex()
        if (index != null) {
            // Returns without seeking when there is no current record.
            val total = DramaApiHelper.getCurrentRecord()?.total ?: run {
                return
            }
            if (index in 1..total) {
                seekToEpisode(index - 1)
            }
        }
    }

    private fun getCurrentIndex(): Int? = DramaApiHelper.getPlayingEpisode().value

    /**
     * Converts a 0-based page to a 1-based episode number for the engine's listener, e.g. page 0
     * asks about episode 1; with no listener the answer is false.
     */
    private fun canPlayEpisode(index: Int): Boolean =
        VideoPlayerEngine.getListener()?.canSwitchTo(index + 1) ?: false

    /**
     * A null message, a null list or an empty list changes nothing, so dramaMsg keeps its last
     * usable value.
     */
    private fun onDramaMsgChanged(drama: UserDramaMsg?) {
        // 加载进数据 显示进度
        drama ?: return
        val episodeList = drama.rlList ?: return
        if (episodeList.isEmpty()) {
            return
        }

        dramaMsg = drama

        if (isRefreshing) {
            isRefreshing = false
            refreshLayout.finishLoadMore()
            Toast.makeText(requireContext(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
        }

        if (episodeList.isNotEmpty())
            adapter.setItems(episodeList)

        // A saved playEpisode of 0 means no seek; otherwise, for example, 5 selects page 4.
        dramaMsg.let {
            if (it != null && it.playEpisode != 0)
                seekToEpisode(it.playEpisode)
        }
    }

    // ====================== 视图初始化 ======================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The views must be found before bindBackButton and initPager use them, and initPager must
        // run before initData because initData calls the adapter.
        rootView = inflater.inflate(R.layout.fragment_video_list, container, false)
        loadingView = rootView.findViewById(R.id.loading_view_v2)
        titleView = rootView.findViewById(R.id.video_player_title)
        refreshLayout = rootView.findViewById(R.id.smart_refresh)
        bindBackButton()
        initPager()
        // Pull-to-refresh and load-more are both turned off on the refresh layout.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)
        initData()
        return rootView
    }

    fun getVideoAdapter(): VideoPlayerAdapter? = adapter

    private fun initPager() {
        // setAdapter前设置配置
        viewPager = rootView.findViewById(com.tools.base.R.id.view_pager)
        adapter = VideoPlayerAdapter()
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(pageChangeCallback)

        // Keeps one page on each side bound, so neighbouring holders already exist when a page is
        // selected.
        viewPager.offscreenPageLimit = 1
    }

    /**
     * Takes a 1-based episode number: 3 selects page 2. Numbers above itemCount are ignored, and
     * the jump is not animated.
     */
    fun seekToEpisode(index: Int) {
        if (index <= adapter.itemCount) {
            viewPager.setCurrentItem(index - 1, false)
        }
    }

    /**
     * Advances one page while not on the last; on the last page it finishes the activity and
     * navigates to a router path.
     */
    fun playNext() {
        if (viewPager.currentItem < adapter.itemCount - 1) {
            viewPager.setCurrentItem(viewPager.currentItem + 1, false)
        } else {
            activity?.finish()
            ARouter.getInstance().build(StringDecoder.decode(""))
                .navigation()
        }
    }

    // 播放剧集
    fun playEpisode(position: Int, targetHolder: RecyclerView.ViewHolder?) {
        // TODO 写到视图层还是通用层？
        VideoPlayerEngine.playUrl(requireContext(), position, adapter.getItem(position)?.originalVideoUrl) {
            // The callback receives the engine's player, which may be null; it is bound to the
            // VideoPlayerView of the holder found for this page, if any.
            val videoPlayerView = targetHolder?.itemView?.findViewById<VideoPlayerView>(R.id.video_player_view)
            videoPlayerView?.player = it

            // Each time playback starts, the item at the pager's current page is reported to the
            // engine listener with the engine's position converted to 1-based.
            videoPlayerView?.setPlayListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    super.onIsPlayingChanged(isPlaying)
                    if (isPlaying) {
                        getCurrentBean()?.let { videoPlayerEntity ->
                            VideoPlayerEngine.getListener()?.onItemShown(VideoPlayerEngine.getCurrentPosition() + 1, videoPlayerEntity)
                        }
                    }
                }
            })
            // Adds the fragment's listener, which handles episode end and hides the loading view
            // when ready.
            it?.addListener(playerListener)
        }

        // The title is set at once and does not wait for the player callback.
        setTitle(adapter.getItem(position)?.title)
    }

    private fun bindBackButton() {
        val backBtn = rootView.findViewById<ImageView>(R.id.video_player_back)
        // Records the tracking event, closes the activity, then reports the click to the Sensors
        // auto-tracker.
        backBtn.setOnClickListener { view ->
            EventTracker.trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            activity?.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun onDestroyView() {
        // The page callback is removed before the engine is released, so no late page selection
        // starts playback on a released engine.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        VideoPlayerEngine.release()
        super.onDestroyView()
    }

    // 暂停播放
    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        // Playback pauses on every pause, whatever the visibility flag says.
        VideoPlayerEngine.pausePlayback()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    // 恢复播放
    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        if (isUserVisible) {
            VideoPlayerEngine.resumePlayback()
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    fun setSwipeEnabled(enabled: Boolean) {
        // false stops swipe paging; setCurrentItem calls still change pages.
        viewPager.isUserInputEnabled = enabled
    }

    /**
     * Returns the item on the pager's current page, or null if the adapter has none there.
     */
    fun getCurrentBean(): UserDramaMsg.RlBean? = adapter.getItem(viewPager.currentItem)

    fun showCurrentThumbnail() {
        // Uses the engine's playing position, which can differ from the pager's current page; if
        // that holder is not bound or is not a VideoHolder, nothing happens.
        val currentPosition = VideoPlayerEngine.getCurrentPosition()
        val recyclerView = viewPager.getChildAt(0) as RecyclerView
        val holder = recyclerView
            .findViewHolderForAdapterPosition(currentPosition)
        if (holder is VideoPlayerAdapter.VideoHolder) {
            holder.showThumbnail()
        }
    }

    fun hideCurrentThumbnail() {
        val holder = (viewPager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(VideoPlayerEngine.getCurrentPosition())
        if (holder is VideoPlayerAdapter.VideoHolder) {
            holder.hideThumbnail()
        }
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Stored so a later onResume does not resume playback while the fragment is marked
        // invisible.
        isUserVisible = isVisibleToUser
        if (isVisibleToUser) {
            VideoPlayerEngine.resumePlayback()
        } else {
            VideoPlayerEngine.pausePlayback()
        }
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    companion object {
        @JvmField
        val dramaIdArgKey: String = StringDecoder.decode("")

        /**
         * Puts the drama id into the arguments bundle, which initData reads under dramaIdArgKey
         * with 0 as the default.
         */
        fun newInstance(dramaId: Long): VideoListFragment = VideoListFragment().apply {
            arguments = Bundle().apply {
                putLong(StringDecoder.decode(""), dramaId)
            }
        }
    }
}
