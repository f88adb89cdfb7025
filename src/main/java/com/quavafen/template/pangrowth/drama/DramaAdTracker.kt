/*
 * One shared instance keeps up to ten records, newest first. Adding a drama that is already
 * present moves it to the front instead of duplicating it.
 */
package com.quavafen.template.pangrowth.drama

import com.quavafen.template.bean.NewDramaTabDramaBean

/**
 * Keeps the dramas played lately, the latest first.
 */
class DramaAdTracker {
    private val recent = ArrayList<NewDramaTabDramaBean.RecordsBean>()

    val recentDramas: List<NewDramaTabDramaBean.RecordsBean>
        get() = recent

    fun addRecentDrama(bean: NewDramaTabDramaBean.RecordsBean) {
        recent.removeAll { it.newSourceId == bean.newSourceId }
        recent.add(0, bean)
        // Example: with ten entries, adding a new one makes eleven, and index 10, the oldest, is
        // dropped.
        if (recent.size > MAX_RECENT) recent.removeAt(MAX_RECENT)
    }

    companion object {
        private const val MAX_RECENT = 10

        val instance by lazy { DramaAdTracker() }

        @JvmStatic
        fun createIdSet(): HashSet<Long> = HashSet()
    }
}
