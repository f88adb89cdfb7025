/*
 * open() stores the episode, entrance and callback on a new instance and then shows it. The dialog
 * is titled with the episode number; its watch button runs watchAd, and its close button just
 * dismisses. The callback is answered at most once, because each path clears it.
 */
package com.quavafen.template.pangrowth.drama

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.quavafen.template.AdHolder
import com.quavafen.template.R

/**
 * Offers a reward ad that unlocks an episode: the reward reports true, closing the dialog reports false.
 */
open class DramaUnlockDialog : DialogFragment() {
    private var episode = 0
    private var entrance = DramaAdEntrance.VideoDialogDramaUnlockDpWidgetBlock
    private var onResult: ((Boolean) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(episode.toString())
            .setPositiveButton(R.string.drama_unlock_watch_ad) { _, _ -> watchAd() }
            .setNegativeButton(R.string.drama_unlock_close, null)
            .create()

    private fun watchAd() {
        val result = onResult
        // Cleared first so that the dismiss following the button click reports nothing; only the
        // reward after the ad reports true.
        onResult = null
        AdHolder.show(entrance.name, requireActivity()) {
            DramaUnlockManager.unlockNextEpisode()
            result?.invoke(true)
        }
    }

    /**
     * Any other way of closing, whether the close button, back or a tap outside, reports false
     * once.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onResult?.invoke(false)
        onResult = null
    }

    internal fun open(fm: FragmentManager, episode: Int, entrance: DramaAdEntrance, onResult: (Boolean) -> Unit) {
        this.episode = episode
        this.entrance = entrance
        this.onResult = onResult
        show(fm, javaClass.simpleName)
    }

    companion object {
        fun show(fm: FragmentManager, episode: Int, entrance: DramaAdEntrance, onResult: (Boolean) -> Unit) =
            DramaUnlockDialog().open(fm, episode, entrance, onResult)
    }
}
