/*
 * Binds each recommended drama to a banner card. The banner library calls onCreateHolder to
 * inflate item_new_user_banner, then calls onBindView once per drama: the cover goes through
 * ImageLoader and the title goes into the text view. The adapter keeps the caller's own list, so
 * changes the caller makes to that list appear once it notifies.
 */
package com.quavafen.template.module.newuser.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.R
import com.quavafen.template.module.newuser.bean.DramaConfigBean
import com.youth.banner.adapter.BannerAdapter
import unnamed.ImageLoader

/** Gallery cards (cover and title) of the recommended dramas on the end page. */
class NewUserBannerAdapter(private val context: Context, dramas: List<DramaConfigBean.Drama>) :
    BannerAdapter<DramaConfigBean.Drama, NewUserBannerAdapter.CardHolder>(dramas) {

    init {
        // The page fills the list it passed in and then notifies: show that list, not the base's copy.
        mDatas = dramas
    }

    class CardHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_banner_cover)
        val title: TextView = view.findViewById(R.id.tv_banner_title)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CardHolder =
        CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_new_user_banner, parent, false))

    override fun onBindView(holder: CardHolder, data: DramaConfigBean.Drama, position: Int, size: Int) {
        // A missing cover URL becomes an empty string, so ImageLoader always gets a non-null url.
        ImageLoader.loadImage(context, holder.cover, data.coverImage.orEmpty())
        holder.title.text = data.title
    }
}
