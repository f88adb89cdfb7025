/*
 * Inherits the whole reward flow. Because open() tags the dialog with javaClass.simpleName, this
 * dialog gets its own tag rather than DramaUnlockDialog's.
 */
package com.quavafen.template.pangrowth.drama

import androidx.fragment.app.FragmentManager

/**
 * The new user's welfare offer after an unlock was declined: the same reward ad offer as [DramaUnlockDialog].
 */
class DramaNewUserWelfareDialog : DramaUnlockDialog() {
    companion object {
        fun show(fm: FragmentManager, episode: Int, entrance: DramaAdEntrance, onResult: (Boolean) -> Unit) =
            DramaNewUserWelfareDialog().open(fm, episode, entrance, onResult)
    }
}
