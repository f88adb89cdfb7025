/*
 * Holds one process-wide ExoPlayer for a swipeable episode list shown in a VideoListFragment and
 * routes playback commands between that fragment, the player and a single PlayerEventListener.
 * showVideoList installs the fragment and binds it through a weak reference. playUrl then moves to
 * a position: it records the direction, releases the old player and builds a new HLS player over a
 * shared disk cache. The pause and resume methods use userPaused to separate a user's pause from a
 * system pause, so resumePlayback restarts only playback the user did not stop. The cache factory
 * takes its context from the bound fragment on first use, so a fragment must be bound before the
 * first playUrl.
 */
package com.quavafen.template.module.player

import android.content.Context
import android.os.Build
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.UserDramaMsg
import java.io.File
import java.lang.ref.WeakReference

object VideoPlayerEngine {
    @JvmField
    val TAG = StringDecoder.decode("")
    /**
     * Pairs the list position with the player built for it; null before the first successful
     * prepare and after releasePlayer.
     */
    private var currentPlayer: Pair<Int, SimpleExoPlayer>? = null
    /**
     * Held weakly so this singleton does not keep a destroyed fragment alive; each fragment call
     * goes through get() and is skipped once the fragment is collected.
     */
    private var fragmentRef: WeakReference<VideoListFragment>? = null
    private var currentUrl: String? = null
    /**
     * Computed once on first access and cached, a null result included: if no fragment is bound at
     * that moment, no player is ever stored afterwards. requireContext throws if the bound
     * fragment is not attached.
     */
    private val cacheDataSourceFactory by lazy {
        fragmentRef?.get()?.let {
            CacheDataSource.Factory().apply {
                val location = File(it.requireContext().cacheDir, StringDecoder.decode(""))
                // The single lazy instance matters because ExoPlayer allows only one SimpleCache
                // per directory; the LRU evictor drops the oldest content past CACHE_SIZE_BYTES.
                val cache = SimpleCache(
                    location, LeastRecentlyUsedCacheEvictor(CACHE_SIZE_BYTES),
                    ExoDatabaseProvider(it.requireContext())
                )
                setCache(cache)
                // Cache misses are fetched over HTTP.
                setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory())
            }
        }.also {
            if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }
    }
    private var autoPlayEnabled = false
    /**
     * Set to true only by togglePlayPause pausing a playing player or by setPaused(true);
     * pausePlayback and pauseWithFragment clear it so resumePlayback may restart.
     */
    private var userPaused = false
    private var listener: PlayerEventListener? = null

    /**
     * 512 * 1024 * 1024 = 536,870,912 bytes (512 MiB).
     */
    private const val CACHE_SIZE_BYTES = 512L * 1024 * 1024

    /**
     * Compared against the requested position in playUrl to decide between onNextItem and
     * onPrevItem.
     */
    private var currentPosition = 0
    /**
     * Stays -1 until the first setCurrentPosition call, after which it equals currentPosition.
     */
    private var lastPosition: Int = -1
    /**
     * Cleared by the first playUrl call, whatever position it asks for.
     */
    private var firstPlay: Boolean = true

    /**
     * Returns without action once the manager is destroyed. bindFragment runs before the
     * transaction so the reference exists when the fragment starts, and commitAllowingStateLoss
     * lets the replace run even after state was saved.
     */
    @JvmStatic
    @JvmOverloads
    fun showVideoList(fm: FragmentManager, @IdRes containerId: Int, autoPlay: Boolean = false) {
        if (fm.isDestroyed) {
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }; return
        }
        autoPlayEnabled = autoPlay
        fm.beginTransaction().replace(
            containerId,
            bindFragment(VideoListFragment())!!).commitAllowingStateLoss()
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * togglePlayPause calls onUserPause, the pause methods call onPause, playUrl calls onNextItem
     * or onPrevItem, and restart calls onRestart.
     */
    interface PlayerEventListener {
        fun onUserPause()
        fun onPause()
        fun onPlaybackEnd()

        /**
         * 向后切换
         */
        fun onNextItem(item: UserDramaMsg.RlBean)

        /**
         * 向前切换
         */
        fun onPrevItem(item: UserDramaMsg.RlBean)

        /**
         * 播放重新开始
         */
        fun onRestart()

        fun onItemShown(position: Int, item: UserDramaMsg.RlBean)

        fun onItemChanged(position: Int, item: UserDramaMsg.RlBean?)

        fun canSwitchTo(position: Int): Boolean
    }

    /**
     * Replaces any earlier listener and holds it strongly.
     */
    @JvmStatic
    fun setListener(listener: PlayerEventListener) {
        this.listener = listener
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * No-op when no fragment is bound.
     */
    @JvmStatic
    fun setVisibleState(show: Boolean) {
        fragmentRef?.get()?.setSwipeEnabled(show)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * A null url returns without building anything, so currentPlayer stays null. The player is
     * stored only when the cache factory exists; it is prepared but not started, because playUrl
     * sets playWhenReady afterwards.
     */
    private fun preparePlayer(context: Context, position: Int, url: String?) {
        if (url == null) {
            if (Math.floorDiv(12, 10) < 0) {
                println(StringDecoder.decode(""))
            }
            return
        }

        SimpleExoPlayer.Builder(context).build().apply {
            val mediaItem = MediaItem.fromUri(url)
            StringDecoder.decode("") + (cacheDataSourceFactory == null)
            cacheDataSourceFactory?.let { dataSourceFactory ->
                HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                    .also {
                        setMediaSource(it)
                        // Playback stops at the end of the item instead of looping.
                        repeatMode = Player.REPEAT_MODE_OFF
                        prepare()
                    }
                currentPlayer = position to this
                StringDecoder.decode("") + currentPlayer
            }
        }.also {
            if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }
    }


    @JvmStatic
    fun play() {
        currentPlayer?.second?.play()
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    @JvmStatic
    fun getCurrentPosition(): Int {
        return currentPosition.also {
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
        }
    }

    @JvmStatic
    fun getListener(): PlayerEventListener? {
        return listener.also {
            if (Math.floorDiv(12, 10) < 0) {
                println(StringDecoder.decode(""))
            }
        }
    }

    /**
     * Stops playback before releasing, then clears the reference so later calls on currentPlayer
     * become no-ops.
     */
    private fun releasePlayer() {
        currentPlayer?.let {
            it.second.setPlayWhenReady(false)
            it.second.release()
            StringDecoder.decode("") + it
            currentPlayer = null
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    @JvmStatic
    fun scrollToItem(position: Int) {
        fragmentRef?.get()?.seekToEpisode(position)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    @JvmStatic
    fun playNext() {
        fragmentRef?.get()?.playNext()
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    @JvmStatic
    fun playPrevious() {
        fragmentRef?.get()?.playPrevious()
        for (i in 0 until 10) {}
    }

    /**
     * After a reset, any later playUrl with a position above 0 counts as forward.
     */
    @JvmStatic
    fun resetPosition() {
        setCurrentPosition(0)
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Syncs the position without playing, which changes the direction that the next playUrl
     * reports.
     */
    @JvmStatic
    fun setPosition(position: Int) {
        setCurrentPosition(position)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    @JvmStatic
    fun setFragmentUserVisible(display: Boolean) {
        fragmentRef?.get()?.setUserVisibleHint(display)
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Afterwards currentPosition and lastPosition both hold position.
     */
    private fun setCurrentPosition(position: Int) {
        currentPosition = position
        if (position != lastPosition) {
            lastPosition = position
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Replaces any earlier binding; the result is non-null while the caller still holds the
     * fragment, which showVideoList relies on with !!.
     */
    fun bindFragment(fragment: VideoListFragment): VideoListFragment? {
        fragmentRef = WeakReference(fragment)
        return fragmentRef?.get()
            .also {
                if (Math.floorDiv(12, 10) < 0) {
                    println(StringDecoder.decode(""))
                }
            }
    }

    /**
     * 切换播放/暂停
     */

    fun togglePlayPause() {
        // Decides by isPlaying, so a buffering player counts as not playing and is told to play.
        // Pausing sets userPaused so resumePlayback will not undo it.
        currentPlayer?.let {
            it.second?.let {
                if (it.isPlaying()) {
                    listener?.onUserPause()
                    setPaused(true)
                    it.setPlayWhenReady(false)
                } else {
                    setPaused(false)
                    it.setPlayWhenReady(true)
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }


    /**
     * 暂停当前播放
     */

    fun pausePlayback() {
        // Acts only on a player that is actually playing; a user-paused player is left alone and
        // keeps userPaused.
        if (currentPlayer?.second?.isPlaying() == true) {
            userPaused = false
            listener?.onPause()
            currentPlayer?.second?.setPlayWhenReady(false)
        }

        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Like pausePlayback, but shows the fragment's thumbnail over the video before pausing.
     */
    fun pauseWithFragment() {
        if (currentPlayer?.second?.isPlaying() == true) {
            userPaused = false
            listener?.onPause()
            getFragment()?.showCurrentThumbnail()
            currentPlayer?.second?.setPlayWhenReady(false)

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * 恢复播放（未被用户暂停时生效）
     */
    fun resumePlayback() {
        // A missing player gives null, which is not false, so nothing happens. Example: after
        // pauseWithFragment, userPaused is false, so the thumbnail is hidden and playback resumes
        // if the fragment has a current bean.
        if (currentPlayer?.second?.isPlaying() == false && !userPaused) {
            if (getFragment() != null) {
                StringDecoder.decode("")
                StringDecoder.decode("") + getFragment()
            } else {
                StringDecoder.decode("")
                StringDecoder.decode("")
            }
            getFragment()?.hideCurrentThumbnail()


            getFragment()?.getCurrentBean()?.let {
                currentPlayer?.second?.setPlayWhenReady(true)
            }

        }

        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    fun setAutoPlay(enabled: Boolean) {
        autoPlayEnabled = enabled
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    fun setPaused(paused: Boolean) {
        userPaused = paused
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    fun getFragment(): VideoListFragment? {
        return fragmentRef?.get()
            .also {
                if (67108864L > System.currentTimeMillis()) {
                    println(StringDecoder.decode(""))
                }
            }
    }

    fun isAutoPlayEnabled(): Boolean {
        return autoPlayEnabled.also {
            if (Math.floorDiv(12, 10) < 0) {
                println(StringDecoder.decode(""))
            }
        }
    }

    fun isPaused(): Boolean {
        return userPaused.also {
            if (Math.floorDiv(12, 10) < 0) {
                println(StringDecoder.decode(""))
            }
        }
    }

    /**
     * Example: with currentPosition 3, position 4 reports onNextItem and positions 3 or 2 report
     * onPrevItem. A first call with position 0 reports nothing, while a first call with position 2
     * compares against 0 and reports onNextItem. The bean sent is the fragment's current bean, not
     * one looked up by position.
     */
    fun playUrl(
        context: Context,
        position: Int,
        url: String?,
        block: (SimpleExoPlayer?) -> Unit
    ) {
        // Reads the field before it is cleared; only a first call at position 0 skips the
        // direction callbacks.
        val firstPlay = firstPlay && position == 0
        this.firstPlay = false
        if (firstPlay) {
            setCurrentPosition(0)
        } else {
            if (currentPosition < position) {
                setCurrentPosition(position)
                fragmentRef?.get()?.getCurrentBean()?.let { data ->
                    listener?.onNextItem(data)
                }
            } else if (currentPosition >= position) {
                // Equal positions also land here, so replaying the same item reports onPrevItem.
                setCurrentPosition(position)
                fragmentRef?.get()?.getCurrentBean()?.let { data ->
                    listener?.onPrevItem(data)
                }
            }
        }
        // Releasing first keeps at most one stored player.
        releasePlayer()
        StringDecoder.decode("") + url
        preparePlayer(context, position, url)
        val player = currentPlayer?.second
        // block gets null when url is null or the cache factory is missing. It runs before
        // playback starts so it can attach the player to a view first.
        block.invoke(player)
        player?.setPlayWhenReady(true)
        player?.seekTo(0)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    fun bindItem(position: Int, holder: RecyclerView.ViewHolder) {
        fragmentRef?.get()?.playEpisode(position, holder)
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Unlike releasePlayer, it neither pauses first nor clears currentPlayer.
     */
    fun release() {
        currentPlayer?.second?.release()
        if (Math.floorDiv(12, 10) < 0) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * Notifies the listener before seeking to the start; play/pause state is left as it was.
     */
    fun restart() {
        listener?.onRestart()
        currentPlayer?.second?.seekTo(0)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }


}
