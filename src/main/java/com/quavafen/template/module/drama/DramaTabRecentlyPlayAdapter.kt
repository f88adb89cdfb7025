/*
 * Binds each recently played record to an item_drama_recent_play row through the shared
 * BaseAdapter, setting the title and loading the cover with ImageLoader.
 */
package com.quavafen.template.module.drama

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quavafen.template.R
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.common.rv.BaseAdapter
import unnamed.ImageLoader

/**
 * The follow tab's row of recently played dramas: cover and title.
 */
class DramaTabRecentlyPlayAdapter : BaseAdapter<NewDramaTabDramaBean.RecordsBean>() {
    override val layoutId: Int = R.layout.item_drama_recent_play

    override fun bind(view: View, item: NewDramaTabDramaBean.RecordsBean, position: Int) {
        view.findViewById<TextView>(R.id.tv_title).text = item.title
        // A null or empty cover URL skips the load and leaves iv_cover as it was.
        item.coverImage?.takeIf { it.isNotEmpty() }?.let { ImageLoader.loadImage(view.findViewById<ImageView>(R.id.iv_cover), it) }
    }
}
