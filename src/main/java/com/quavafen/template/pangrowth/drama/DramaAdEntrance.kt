/*
 * Each constant's name also serves as the ad position string passed to AdHolder.show, both by
 * DramaUnlockDialog and by UnlockActivity.
 */
package com.quavafen.template.pangrowth.drama

/**
 * Where an unlock ad is offered: the dialog kind and what brought it up (the SDK widget's block or a
 * click in the episode picker).
 */
enum class DramaAdEntrance {
    VideoDialogDramaUnlockDpWidgetBlock,
    VideoDialogNewUserWelfareDpWidgetBlock,
    VideoDialogDramaUnlockDramaEpisodeClick,
    VideoDialogNewUserWelfareDramaEpisodeClick
}
