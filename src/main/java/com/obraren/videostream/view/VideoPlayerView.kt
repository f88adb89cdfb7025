/*
 * Wraps an ExoPlayer PlayerView in a frame with a thumbnail image, a pause icon and a seek bar,
 * all inflated once when the view is built. Assigning player attaches one listener that drives
 * this overlay. On the ready state it sizes the seek bar to the duration and starts a main-thread
 * task that copies the play position into the bar every 200 ms; every other state stops that task
 * and shows the thumbnail. Dragging the bar seeks the player, and polling pauses until the touch
 * ends. Callers set player and later call release, which detaches it and stops polling but never
 * releases the ExoPlayer itself.
 */
package com.obraren.videostream.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import com.bumptech.glide.Glide
import com.bytedance.sdk.dp.host.core.view.DPDrawSeekLayout
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.video.VideoSize
import com.tools.base.utils.ext.dpToPx
import com.obraren.videostream.R

class VideoPlayerView : FrameLayout {
    companion object {
        private const val TAG = "VideoPlayerView"
    }
    /**
     * Created in initView and dropped by release. The ready-state callback recreates it when it is
     * null, so a player attached after release still gets progress updates. Its null initializer
     * runs before any constructor body, so the assignment in initView is kept.
     */
    private var handler: Handler? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private lateinit var playerView: PlayerView
    private lateinit var ivPause: ImageView
    private lateinit var ivThumbnail: ImageView
    private lateinit var seekLayout: DPDrawSeekLayout
    /**
     * A non-null URL is loaded into the thumbnail with Glide and the thumbnail is shown; null
     * leaves the current image and visibility unchanged.
     */
    var sourceUrlSmall: String? = null
        set(value) {
            field = value
            value?.let {
                Glide.with(context).load(it).into(ivThumbnail)
                ivThumbnail.visibility = View.VISIBLE
            }
        }
    private var playListener: Player.Listener? = null
    private var stateListener: Player.Listener? = null
    var player: ExoPlayer? = null
        set(value) {
            // The previous listener is removed from the old player before the swap, so the old
            // player can no longer update this view through it.
            stateListener?.let { field?.removeListener(it) }
            field = value
            value?.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    "回调内层view 的onPlaybackStateChanged 当前状态state= " + state
                    // Duration is in milliseconds, so the bar's range is the position in ms: a
                    // 90-second clip gives max 90000.
                    if (state == Player.STATE_READY) {
                        val duration = value.duration
                        initSeekBar(duration.toInt())
                        if (handler == null) {
                            handler = Handler(Looper.getMainLooper())
                        }
                        handler?.post(progressRunnable)
                        ivThumbnail.visibility = View.GONE
                    } else {
                        handler?.removeCallbacks(progressRunnable)
                        ivThumbnail.visibility = View.VISIBLE
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    "回调内层view onIsPlayingChanged 当前状态isPlaying= " + isPlaying
                    // The outer listener is told of the change before the pause icon and seek
                    // layout are updated.
                    playListener?.onIsPlayingChanged(isPlaying)
                    if (isPlaying) {
                        onPlaying()
                        ivPause.visibility = View.GONE
                    } else {
                        onPaused()
                        ivPause.visibility = View.VISIBLE
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    when ((error as? ExoPlaybackException)?.type) {
                        ExoPlaybackException.TYPE_SOURCE -> "onSourceError ==> " + error.message

                        ExoPlaybackException.TYPE_RENDERER -> "onRendererError ==> ${error.message} ==> ${error.rendererException}"

                        ExoPlaybackException.TYPE_UNEXPECTED -> "onUnexpectedError ==> " + error.message

                        ExoPlaybackException.TYPE_REMOTE -> "onRemoteError ==> " + error.message
                    }
                }

                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    // Landscape or square sizes, such as 1920x1080, switch to fit; portrait sizes,
                    // such as 720x1280, keep whatever resize mode the layout set.
                    if (videoSize.height <= videoSize.width) {
                        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    }
                }

                override fun onIsLoadingChanged(isLoading: Boolean) {
                    // The icon is only hidden here; it reappears only when onIsPlayingChanged
                    // reports false.
                    if (isLoading) {
                        ivPause.visibility = View.GONE
                    }
                }

                override fun onPositionDiscontinuity(
                    oldPosition: Player.PositionInfo,
                    newPosition: Player.PositionInfo,
                    reason: Int
                ) {
                    super.onPositionDiscontinuity(oldPosition, newPosition, reason)
                    // Refreshes the bar immediately after a seek or item change instead of waiting
                    // up to 200 ms for the next tick.
                    updateSeekProgress()
                }
            }.also { stateListener = it })
            playerView.player = value
        }

    private fun initView(context: Context, attrs: AttributeSet?) {
        handler = Handler(Looper.getMainLooper())
        // Inflated without a parent, so the root has no layout params and they must be set before
        // addView. When attributes are given, the child takes this view's own XML width and
        // height.
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_video_player, null)
        if (attrs == null) {
            layout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            layout.layoutParams = generateLayoutParams(attrs)
        }
        addView(layout)
        playerView = layout.findViewById(R.id.player_view)
        ivPause = layout.findViewById(R.id.iv_pause)
        ivThumbnail = layout.findViewById(R.id.iv_thumbnail)
        seekLayout = layout.findViewById(R.id.ttdp_draw_item_seek_layout)
        seekLayout.setSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags move the player. The polling task's setProgress calls arrive with
                // fromUser false and are ignored here.
                if (fromUser) {
                    player?.seekTo(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Polling is paused during a drag so the timer does not pull the thumb back to the
                // current playing position.
                handler?.removeCallbacks(progressRunnable)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                handler?.post(progressRunnable)
            }
        })
        // Stays hidden until the first ready state supplies a duration.
        seekLayout.visibility = View.INVISIBLE
        setOnClickListener {
            onClick?.invoke()
        }
    }

    private fun onPlaying() {
        seekLayout.a(false)
    }

    private fun onPaused() {
        seekLayout.a(true)
    }

    private fun setBottomMargin(seekLayout: DPDrawSeekLayout) {
        // Assumes the parent gives the seek layout margin-capable params. Reassigning the params
        // requests a new layout.
        val layoutParams = seekLayout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = 25.dpToPx()
        seekLayout.layoutParams = layoutParams
    }

    /**
     * 初始化 seekBar
     */
    private fun initSeekBar(totalDuration: Int) {
        // Runs on every transition to ready, so the bar resets to 0 and the margin is applied
        // again each time.
        seekLayout.setSeekEnabled(true)
        seekLayout.a(false)
        seekLayout.setMax(totalDuration)
        seekLayout.setProgress(0)
        seekLayout.setDragHeight(24)
        seekLayout.visibility = View.VISIBLE
        setBottomMargin(seekLayout)
    }

    // Refreshes the seek progress every 200 ms while posted
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            updateSeekProgress()
            // Reschedules itself, so once posted it keeps running until removeCallbacks is called.
            handler?.postDelayed(this, 200)
        }
    }

    private fun updateSeekProgress() {
        player?.let {
            // The position in ms is narrowed to Int to match the bar's Int max.
            seekLayout.setProgress(it.currentPosition.toInt())
        }
    }

    private var onClick: (() -> Unit)? = null
    fun setOnClick(block: () -> Unit) {
        onClick = block
    }

    fun setPlayListener(listener: Player.Listener?) {
        playListener = listener
    }

    fun hideThumbnail() {
        ivThumbnail.visibility = View.GONE
    }

    fun showThumbnail() {
        ivThumbnail.visibility = View.VISIBLE
    }

    fun release() {
        // Setting player to null also removes the listener and unbinds the PlayerView; stopping or
        // releasing the ExoPlayer is left to the caller.
        handler?.removeCallbacks(progressRunnable)
        handler = null
        player = null
    }

}
