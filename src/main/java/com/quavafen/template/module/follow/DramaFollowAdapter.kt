/*
 * Binds each followed drama to an item_drama_follow cell, setting the title, an episode line and
 * the cover through the shared BaseAdapter.
 */
package com.quavafen.template.module.follow

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.template.R
import com.quavafen.template.common.rv.BaseAdapter
import com.quavafen.template.module.newuser.bean.DramaConfigBean
import unnamed.ImageLoader

/**
 * Grid of the followed dramas: cover, title, and the last-watched episode out of the total.
 */
class DramaFollowAdapter : BaseAdapter<DramaConfigBean.Drama>() {
    override val layoutId: Int = R.layout.item_drama_follow

    override fun bind(view: View, item: DramaConfigBean.Drama, position: Int) {
        view.findViewById<TextView>(R.id.tv_title).text = item.title
        // The follow_play_episode format gets playEpisode first and total second, so its
        // placeholders must keep that order.
        view.findViewById<TextView>(R.id.tv_episode).text =
            view.context.getString(R.string.follow_play_episode, item.playEpisode, item.total)
        // Covers load only for a non-empty URL; otherwise iv_cover keeps what it had.
        item.coverImage?.takeIf { it.isNotEmpty() }?.let { ImageLoader.loadImage(view.findViewById<ImageView>(R.id.iv_cover), it) }
    }
}
