/*
 * The page count follows titles, which callers fill through getTitles() before notifying;
 * pageRanges is set separately and must cover the same indices. Each page fragment receives its
 * range start, the current drama's id, its index and the shared click listener.
 */
package com.quavafen.template.pangrowth.drama

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.quavafen.template.pangrowth.DramaApiHelper

/**
 * The episode picker's pages, one tab each: page i holds the episodes of range i.
 */
class DramaEpisodePagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = mutableListOf<String>()
    private var pageRanges = SparseArray<IntArray>()
    private var onItemClick: ((Int) -> Unit)? = null

    fun getTitles(): MutableList<String> = titles

    fun setPageRanges(ranges: SparseArray<IntArray>) {
        pageRanges = ranges
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun getCount(): Int = titles.size

    /**
     * A page without a range starts at 1, and no current drama gives id 0. Example: a range
     * beginning at 31 at index 1 makes page 1 start at 31.
     */
    override fun getItem(position: Int): Fragment = DramaEpisodesPageFragment.newInstance(
        pageRanges[position]?.get(0) ?: 1,
        DramaApiHelper.getCurrentDrama()?.id?.toInt() ?: 0,
        position,
        onItemClick
    )

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
