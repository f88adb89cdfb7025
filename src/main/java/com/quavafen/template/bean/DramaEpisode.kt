/*
 * Builds the episodes of one picker page from the user's cached drama data and marks each as
 * locked or current.
 */
package com.quavafen.template.bean

import com.quavafen.template.pangrowth.DramaApiHelper

/**
 * One episode in the episode picker's grid: its number, whether it is locked and whether it is the
 * current one.
 */
class DramaEpisode(private val index: Int, private val locked: Boolean?, val current: Boolean) {

    fun episodeIndex(): Int = index

    fun isLocked(): Boolean? = locked

    companion object {
        const val PAGE_SIZE = 30

        /**
         * The episodes of picker page [dramaIndex] (0-based, 30 a page, up to showIndex); past the
         * unlock index they are locked; [currentEpisode] is the current one.
         */
        @JvmStatic
        fun createList(dramaId: Int, dramaIndex: Int, currentEpisode: Int): List<DramaEpisode> {
            // Only the cached value is read. With no data yet, showIndex counts as 0 and the page
            // is empty, and without unlockIndex every episode's locked is null.
            val msg = DramaApiHelper.getUserDramaMsgData().value
            val unlockIndex = msg?.unlockIndex
            val first = dramaIndex * PAGE_SIZE + 1
            // Example: page 1 with showIndex 45 gives first 31 and last min(60, 45) = 45, so 15
            // episodes. When first is greater than last, the range is empty.
            val last = minOf(first + PAGE_SIZE - 1, msg?.showIndex ?: 0)
            // With unlockIndex 40, episodes 41 to 45 are locked and 31 to 40 are not.
            return (first..last).map { DramaEpisode(it, unlockIndex?.let { unlocked -> it > unlocked }, it == currentEpisode) }
        }
    }
}
