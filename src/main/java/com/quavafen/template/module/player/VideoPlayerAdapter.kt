/*
 * Binds a list of drama episodes to RecyclerView rows, each holding a player view, and coordinates
 * playback through VideoPlayerEngine. Callers set companion flags before a data reload, a scroll
 * or a return from background. The next matching holder bind clears each flag, so one bind acts on
 * each event. Selection changes go through setSelectedPosition, which asks the engine listener
 * whether the 1-based episode may be shown before reporting it. Holders release their player when
 * detached from the window.
 */
package com.quavafen.template.module.player

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.dp.host.core.view.DPDrawSeekLayout
import com.google.android.exoplayer2.ExoPlayer
import com.quavafen.template.R
import com.quavafen.template.bean.UserDramaMsg
import com.obraren.videostream.view.VideoPlayerView

class VideoPlayerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Companion state is shared by every adapter instance and all holders; a flag set here affects
     * whichever holder binds next, not a particular row.
     */
    companion object {

        /** 是否需要重置播放进度 */
        var pendingReset = false
        /** 是否自动播放向右滑的下一集 */
        var autoPlay = false
        /** 是否播放 */
        var playing = false
        /** 是否滑动中 */
        var scrolling = false
        /** 是否切后台 */
        var paused = false

        /**
         * Kept in the companion, so a later setListener call on any instance replaces the listener
         * for all of them.
         */
        var sharedListener: DramaIndexListener? = null

    }

    /**
     * Last position passed to setSelectedPosition; NO_POSITION means none yet, so the first
     * selection always goes through.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    /**
     * Defaults to this adapter; bindHolder hands it to each holder.
     */
    private var parentAdapter: VideoPlayerAdapter = this

    fun getParentAdapter(): VideoPlayerAdapter {
        return parentAdapter
    }

    fun setParentAdapter(adapter: VideoPlayerAdapter) {
        parentAdapter = adapter
    }

    private val items = mutableListOf<UserDramaMsg.RlBean>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(newItems: List<UserDramaMsg.RlBean>) {
        // Clearing the selection lets the same index be reported again for the new list, e.g.
        // index 0 after a reload.
        selectedPosition = RecyclerView.NO_POSITION
        // 标记需要重置状态
        pendingReset = true
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun appendItems(nextData: List<UserDramaMsg.RlBean>) {
        // Size is read before adding so the range starts at the old end: 10 items plus 5 new
        // notify positions 10 to 14.
        val startPos = items.size
        items += nextData
        notifyItemRangeInserted(startPos, nextData.size)
    }

    fun setListener(listener: DramaIndexListener) {
        sharedListener = listener
    }

    fun getItem(position: Int): UserDramaMsg.RlBean? {
        // Only an empty list yields null; a non-empty list with an index outside 0 until size
        // throws IndexOutOfBoundsException.
        return if (items.isEmpty()) null else items[position]
    }

    fun setSelectedPosition(newPosition: Int) {
        // Repeated calls for the current position return early, so the engine hears of each change
        // once.
        if (newPosition == selectedPosition) return

        // Stored before the playability check, so a refused switch still counts as selected and a
        // retry with the same index returns early.
        selectedPosition = newPosition

        // 核心播放逻辑控制
        playItemAt(newPosition, items[newPosition])
    }

    private fun playItemAt(position: Int, item: UserDramaMsg.RlBean) {
        // 仅在允许播放时继续
        if (!isPlayableAt(position)) {
            return
        }
        // Engine indices are 1-based: row 0 is reported as episode 1.
        VideoPlayerEngine.getListener()?.onItemChanged(position + 1, item)
    }

    private fun isPlayableAt(position: Int): Boolean {
        // Without an engine listener no position is playable, so playItemAt returns without
        // notifying.
        val listener = VideoPlayerEngine.getListener() ?: return false
        return listener.canSwitchTo(position + 1)
    }

    private fun isFullyVisible(view: View): Boolean {
        val rect = Rect()
        return view.getGlobalVisibleRect(rect)
                && rect.width() == view.width
                && rect.height() == view.height
    }

    class VideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var player: ExoPlayer? = null
        private var playerView: VideoPlayerView? = null

        fun loadVideo(position: Int, item: UserDramaMsg.RlBean, parentAdapter: VideoPlayerAdapter) {
            // 绑定数据
            itemView.findViewById<VideoPlayerView>(R.id.video_player_view).sourceUrlSmall = item.coverImgUrl
            // The holder keeps the view's own player so release can free it when the row detaches.
            player = itemView.findViewById<VideoPlayerView>(R.id.video_player_view).player

            val drawSeekLayout = itemView.findViewById<DPDrawSeekLayout>(R.id.ttdp_draw_item_seek_layout)
            playerView = itemView.findViewById<VideoPlayerView>(R.id.video_player_view)
            playerView?.setOnClick {
                VideoPlayerEngine.togglePlayPause()
            }

            // 滑到第一个时重置播放进度
            if (position == 0) {
                // The reset runs only when row 0 binds; binding other rows after setItems leaves
                // the flag set until row 0 binds.
                if (pendingReset) {
                    pendingReset = false
                    VideoPlayerEngine.resetPosition()
                }
            }

            // 如果滑动后是这个view执行自动播放
            if (scrolling) {
                // Cleared before play so only the first holder bound after a scroll starts
                // playback.
                scrolling = false
                VideoPlayerEngine.play()
            }

            // 从后台返回如果是这个view执行自动播放
            if (paused) {
                // Cleared first so only one holder rebinds to the engine after returning from
                // background.
                paused = false
                VideoPlayerEngine.resetPosition()
                VideoPlayerEngine.bindItem(position, this)
            }
        }

        fun onPositionSettled(position: Int) {
        }

        fun release() {
            player?.release()
            playerView?.release()
        }

        fun showThumbnail() {
            itemView.findViewById<VideoPlayerView>(R.id.video_player_view).showThumbnail()
        }

        fun hideThumbnail() {
            itemView.findViewById<VideoPlayerView>(R.id.video_player_view).hideThumbnail()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent, viewType)
    }

    fun createHolder(parent: ViewGroup, viewType: Int): VideoHolder{
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_view, parent, false)
        return VideoHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createHolder builds only VideoHolder instances.
        bindHolder(holder as VideoHolder, position)
    }

    fun bindHolder(holder: VideoHolder, position: Int) {
        holder.loadVideo(position, items[position], parentAdapter)
    }

    override fun getItemCount() = items.size

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        releaseHolder(holder as VideoHolder)
    }

    fun releaseHolder(holder: VideoHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.release()
        // adapterPosition can be NO_POSITION when the item was removed before the view detached.
        holder.onPositionSettled(holder.adapterPosition)
    }
}
