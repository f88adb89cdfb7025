/*
 * Shows a four-column grid of one drama's episodes, marks the one being played and sends taps
 * either to playback or to an unlock flow. The list is rebuilt by updateAdapterItems from
 * DramaEpisode.createList whenever user drama data or the current episode changes, but only after
 * the delayed onResume step has set resumed. Shared state lives in DramaApiHelper (current
 * episode, user data, current drama) and VideoPlayerEngine (player position). playEpisode writes
 * both and refreshes both detail activities. Failed unlocks fall back to a new-user welfare dialog
 * or to resyncing the selection.
 */
package com.quavafen.template.pangrowth.drama

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.DramaEpisode
import com.quavafen.template.common.rv.BaseAdapter
import com.quavafen.template.databinding.FragmentDramaEpisodesPageBinding
import com.quavafen.template.module.drama.viewmodel.NewDramaDetailViewModel
import com.quavafen.template.module.player.VideoPlayerEngine
import com.quavafen.template.pangrowth.DramaApiHelper
import com.quavafen.template.pangrowth.drama.unlock.UnlockActivity
import com.obraren.tool.base.fragment.AbstractFragment

class DramaEpisodesPageFragment : AbstractFragment<FragmentDramaEpisodesPageBinding>() {
    private val tag = StringDecoder.decode("")

    private val viewModelLazy by viewModels<NewDramaDetailViewModel>()

    /**
     * Set only by newInstance and not stored in arguments; both ids are passed to
     * DramaEpisode.createList.
     */
    var dramaId: Int = 1
    var dramaIndex: Int = 1

    /**
     * Receives the 1-based episode index after a tap on an unlocked episode.
     */
    var episodeClickListener: ((Int) -> Unit)? = null
    /**
     * Read back in onCreate from the same key newInstance writes.
     */
    private var startEpisode: Int = 1

    private val adapter = DramaEpisodeAdapter()

    /**
     * Consumed in the user-data observer, which clears the flag before playing pendingEpisode, so
     * one set flag plays the episode once.
     */
    private var pendingReward = false
    private var pendingEpisode = 0
    /**
     * False until the delayed onResume runnable runs, so the observers skip rebuilding before
     * that; no shown code sets it back to false.
     */
    private var resumed = false

    companion object {
        @JvmStatic
        fun newInstance(
            episodeIndex: Int = 1,
            dramaId: Int,
            dramaIndex: Int,
            episodeClickListener: ((Int) -> Unit)? = null
        ): DramaEpisodesPageFragment {
            return DramaEpisodesPageFragment().apply {
                this.dramaId = dramaId
                this.dramaIndex = dramaIndex
                this.episodeClickListener = episodeClickListener
                arguments = Bundle().apply {
                    putInt(StringDecoder.decode(""), episodeIndex)
                }
            }
        }
    }

    override fun initData() {
        // Bound to the view lifecycle, so it stops when the view is destroyed; null emissions are
        // ignored.
        getViewModel().getMsg().observe(viewLifecycleOwner) { user ->
            user?.let {
                if (pendingReward) {
                    pendingReward = false
                    playEpisode(pendingEpisode)
                }
                // Rebuilds from the player position, not from the emitted value.
                if (resumed) updateAdapterItems(playingEpisode())
            }
        }

        // The emitted position only triggers a rebuild; its value is not used.
        DramaApiHelper.currentEpisode().observe(viewLifecycleOwner) { position ->
            position?.let {
                if (resumed) updateAdapterItems(playingEpisode())
            }
        }
    }

    override fun initView() {
        setupRecyclerView()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            startEpisode = args.getInt(StringDecoder.decode(""))
        }

    }

    override fun onResume() {
        super.onResume()
        // Rebuilds after a 250 ms delay on the main thread and only then enables the
        // observer-driven rebuilds.
        Handler(Looper.getMainLooper()).postDelayed({
            updateAdapterItems(playingEpisode())
            resumed = true
        }, 250)
    }

    /**
     * Converts the 0-based player position to an episode number, e.g. position 0 gives episode 1.
     */
    private fun playingEpisode(): Int {
        return VideoPlayerEngine.getCurrentPosition() + 1
    }

    private fun updateAdapterItems(currentEpisode: Int) {
        StringDecoder.decode("")
        StringDecoder.decode("") + resumed

        // Does nothing until user drama data has loaded; a later emission to the getMsg observer
        // rebuilds the list.
        if (DramaApiHelper.getUserDramaMsgData().value == null) {
            return
        }
        // Replaces the whole list each call, with currentEpisode marked as the playing item.
        adapter.setData(
            DramaEpisode.createList(
                dramaId, dramaIndex, currentEpisode
            )
        )
    }

    private fun setupRecyclerView() {
        adapter.setOnItemClickListener(BaseAdapter.OnItemClickListener { view, position ->
            val episode = adapter.getItem(position)

            if (episode == null) {
                return@OnItemClickListener
            }

            // Starts as the tapped episode but becomes unlockIndex + 1 once user data exists, e.g.
            // unlockIndex 5 gives 6, and that value is what the unlock prompt receives.
            var userWatchEpisode = episode.episodeIndex()
            //用户看到第几集

            DramaApiHelper.getUserDramaMsgData().value?.let { user ->
                userWatchEpisode = user.unlockIndex + 1
            }


            // The selection moves before the lock check, so a locked tap also changes the
            // highlighted episode.
            DramaApiHelper.setCurrentEpisode(episode.episodeIndex())
            updateAdapterItems(episode.episodeIndex())

            if (episode.isLocked() == true) {
                showUnlockPrompt(userWatchEpisode, DramaApiHelper.getCurrentDrama()?.title)
            } else {
                updateAdapterItems(episode.episodeIndex())
                val total = DramaApiHelper.getCurrentDrama()?.total ?: return@OnItemClickListener
                val target = episode.episodeIndex() - 1
                // Bounds the index by the drama total; target + 1 is the tapped episode again,
                // e.g. episode 3 gives target 2 and scrollToItem(3).
                if (target in 0..total) VideoPlayerEngine.scrollToItem(target + 1)
                DramaDetailActivity.refreshEpisode()
                episodeClickListener?.invoke(episode.episodeIndex())
            }
        })

        binding.rvEpisode
            .apply {
                // Four columns per row, scrolling vertically.
                layoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
                setHasFixedSize(true)
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                adapter = this@DramaEpisodesPageFragment.adapter
            }
    }

    /**
     * Starts the unlock screen; success plays the given episode, anything else goes to
     * onEpisodeUnlocked.
     */
    private fun showUnlockPrompt(position: Int, title: String?) {
        StringDecoder.decode("") + position

        UnlockActivity.start(requireContext(), title,
            DramaAdEntrance.VideoDialogDramaUnlockDramaEpisodeClick
        ) { unlocked: Boolean ->
            if (unlocked) {
                playEpisode(position)
                updateAdapterItems(playingEpisode())

            } else {
                onEpisodeUnlocked(position)
            }
        }

    }

    /**
     * Order matters: the helper's current episode is set before both activities refresh, and the
     * player scrolls last.
     */
    private fun playEpisode(index: Int) {
        DramaApiHelper.setCurrentEpisode(index)
        DramaDetailActivity.refreshEpisode()
        NewDramaDetailActivity.refreshEpisode()
        VideoPlayerEngine.scrollToItem(index)
    }

    /**
     * Shows the unlock dialog as a child fragment; on failure a new user gets the welfare dialog,
     * others get a resync, and nothing happens if user data is null.
     */
    private fun showUnlockAdDialog(index: Int) {
        DramaUnlockDialog.show(
            childFragmentManager,
            index,
            DramaAdEntrance.VideoDialogDramaUnlockDramaEpisodeClick
        ) { unlocked ->
            if (unlocked) {
                playEpisode(index)
                updateAdapterItems(playingEpisode())
            } else {
                DramaApiHelper.getUserDramaMsgData().value?.let { user ->
                    if (user.newUser) {
                        DramaNewUserWelfareDialog.show(
                            childFragmentManager,
                            index,
                            DramaAdEntrance.VideoDialogNewUserWelfareDramaEpisodeClick
                        ) { welfareUnlocked ->
                            if (welfareUnlocked) {
                                playEpisode(index)
                                updateAdapterItems(playingEpisode())
                            } else {
                                syncEpisodeSelection()
                                updateAdapterItems(playingEpisode())
                            }
                        }
                    } else {
                        syncEpisodeSelection()
                        updateAdapterItems(playingEpisode())
                    }
                }
            }
        }
    }

    private fun getSelectedEpisode(): Int? {
        return DramaApiHelper.currentEpisode().value
    }

    private fun getViewModel(): NewDramaDetailViewModel {
        return viewModelLazy
    }

    /**
     * Writes back the value it just read from DramaApiHelper; does nothing when no episode is
     * selected.
     */
    private fun syncEpisodeSelection() {
        getSelectedEpisode()?.let { selected ->
            DramaApiHelper.setCurrentEpisode(selected)
        }
    }

    /**
     * Saves a play record for the current drama only if one is set.
     */
    private fun reportPlayRecord() {
        DramaApiHelper.getCurrentDrama()?.let { drama ->
            getViewModel().savePlayRecord(drama, 3)
        }

    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDramaEpisodesPageBinding {
        // Inflates without the container, so the binding is not attached to a parent here.
        return FragmentDramaEpisodesPageBinding.inflate(inflater)

    }

    /**
     * Runs when the unlock screen reports no unlock; for users who are not new it still plays the
     * episode if UnlockActivity reports a reward.
     */
    private fun onEpisodeUnlocked(episodeIndex: Int) {
        DramaApiHelper.getUserDramaMsgData().value?.let { user ->
            if (user.newUser) {
                DramaNewUserWelfareDialog.show(
                    childFragmentManager,
                    episodeIndex,
                    DramaAdEntrance.VideoDialogNewUserWelfareDramaEpisodeClick
                ) { welfareUnlocked ->
                    if (welfareUnlocked) {
                        playEpisode(episodeIndex)
                        updateAdapterItems(playingEpisode())
                    } else {
                        syncEpisodeSelection()
                        updateAdapterItems(playingEpisode())
                    }
                }
            } else {
                if (UnlockActivity.isRewarded()) {
                    playEpisode(episodeIndex)
                } else {
                    syncEpisodeSelection()
                }
                // Refreshes the list in both branches, using the player position after any scroll.
                updateAdapterItems(playingEpisode())
            }
        }
    }

}
