/*
 * BaseAdapter inflates item_drama_episode for each cell and hands each DramaEpisode to bind. Every
 * bind looks its views up again and sets the colour and the lock in both branches, so a recycled
 * cell never keeps the state of the episode it showed before.
 */
package com.quavafen.template.pangrowth.drama

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quavafen.template.R
import com.quavafen.template.bean.DramaEpisode
import com.quavafen.template.common.rv.BaseAdapter

/**
 * The episode picker's grid: each cell shows the episode number, a lock when locked, and marks the
 * current episode.
 */
class DramaEpisodeAdapter : BaseAdapter<DramaEpisode>() {
    override val layoutId: Int = R.layout.item_drama_episode

    override fun bind(view: View, item: DramaEpisode, position: Int) {
        val number = view.findViewById<TextView>(R.id.tv_episode)
        number.text = item.episodeIndex().toString()
        number.setTextColor(ContextCompat.getColor(view.context, if (item.current) R.color.brand else R.color.white))
        // isLocked() may be null. Only an explicit true shows the lock, so an unknown state looks
        // unlocked.
        view.findViewById<ImageView>(R.id.iv_lock).visibility = if (item.isLocked() == true) View.VISIBLE else View.GONE
    }
}
