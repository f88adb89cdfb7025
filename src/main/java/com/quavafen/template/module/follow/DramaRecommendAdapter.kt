/*
 * Binds recommended dramas to the same item_drama_follow cell that DramaFollowAdapter uses. Here
 * the episode line shows only the total, through home_total_episodes, rather than the watched
 * episode.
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
 * Recommended dramas of the follow tab: cover, title and episode count.
 */
class DramaRecommendAdapter : BaseAdapter<DramaConfigBean.Drama>() {
    override val layoutId: Int = R.layout.item_drama_follow

    override fun bind(view: View, item: DramaConfigBean.Drama, position: Int) {
        view.findViewById<TextView>(R.id.tv_title).text = item.title
        view.findViewById<TextView>(R.id.tv_episode).text = view.context.getString(R.string.home_total_episodes, item.total)
        // A null or empty cover URL skips the load.
        item.coverImage?.takeIf { it.isNotEmpty() }?.let { ImageLoader.loadImage(view.findViewById<ImageView>(R.id.iv_cover), it) }
    }
}
