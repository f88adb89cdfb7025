/*
 * Binds one drama record to a large card: title, count, description, optional type label, cover
 * image, an optional tag that is either a Lottie animation or a plain image, and a follow button.
 * bindData fills the views and wires the card and button clicks; a follow goes through
 * FollowModel, and on success addFollow stores a per-record flag in SpHelper keyed by newSourceId.
 * On the next bind that flag switches the button to the followed style, even when the server field
 * chaseDrama still reads 0. Views are reset on every bind so that a recycled holder shows no
 * leftover cover, tag or button state.
 */
package com.quavafen.template.module.drama.holder

import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.quavafen.template.EventTracker
import com.quavafen.template.R
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.databinding.ItemDramaBigBinding
import com.quavafen.template.module.drama.data.AdapterData
import com.quavafen.template.module.follow.FollowModel
import com.obraren.tool.utils.SpHelper
import unnamed.ImageLoader

class DramaHomeBigItemHolder(val binding: ItemDramaBigBinding) : BasePaperHolder(binding) {

    override fun bindData(data: AdapterData<*>) {
        // The cast throws if this holder is handed an item whose data is not a RecordsBean.
        val dramaBean = data.data as NewDramaTabDramaBean.RecordsBean
        binding.tvTitle.text = dramaBean.title
        binding.tvTotal.text = "${dramaBean.total}"
        binding.tvDesc.text = dramaBean.dramaDesc
        if (!dramaBean.type.isNullOrEmpty()) {
            binding.tvType.visibility = View.VISIBLE
            binding.tvType.text = dramaBean.type
        } else {
            binding.tvType.visibility = View.GONE
        }
        // setOnClickListener makes the view clickable, so the isClickable assignments further down
        // must run after it or they would be undone.
        binding.tvChase.setOnClickListener {
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
            addFollow(dramaBean)
        }

        // tag
        if (TextUtils.isEmpty(dramaBean.tagUrl)) {
            // If loadTag finds an unknown extension, it hides this layout again.
            binding.layoutTag.visibility = View.GONE
        } else {
            binding.layoutTag.visibility = View.VISIBLE
            dramaBean.tagUrl?.run { loadTag(this) }
        }
        // 封面图
        dramaBean.coverImage?.takeIf { it.isNotEmpty() }?.run {
            // loadCover returns Unit rather than null, so the clear branch runs only for a null or
            // empty cover. Clearing stops a recycled holder from showing the previous item's
            // image.
            loadCover(dramaBean.coverImage)
        } ?: Glide.with(itemView).clear(binding.ivCover)

        binding.root.setOnClickListener {
            // adapterPosition is read when the click happens, not when the item is bound.
            clickListener?.invoke(adapterPosition, dramaBean)
        }

        val drawable = context.resources.getDrawable(R.drawable.item_holder_btn_play)
        // A negative padding pulls the play icon closer to the label.
        binding.tvPlay.compoundDrawablePadding = -20
        binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        var canFollow = dramaBean.chaseDrama == 0
        binding.tvChase.isClickable = canFollow
        // The flag is written by addFollow after a successful follow, so it can be true while
        // chaseDrama is still 0.
        var isFollowedLocally = SpHelper.getBoolean(StringDecoder.decode("") + dramaBean.newSourceId, false)
        if (dramaBean.chaseDrama == 0) {
            binding.tvChase.text = StringDecoder.decode("")
            val drawableZhuiju = context.resources.getDrawable(R.drawable.item_holder_btn_zhuiju)
            binding.tvChase.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(binding.tvChase.currentTextColor))
            binding.tvChase.setCompoundDrawablesWithIntrinsicBounds(drawableZhuiju, null, null, null)
        } else {
            resetChaseButton()
        }
        // This check runs last, so a local follow overrides the followable styling set just above
        // it.
        if (isFollowedLocally) {
            resetChaseButton()
        }
    }

    private fun resetChaseButton() {
        binding.tvChase.isClickable = false
        binding.tvChase.text = StringDecoder.decode("")
        binding.tvChase.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        // If the decoded colour fails to parse, the current text colour is kept.
        binding.tvChase.setTextColor(runCatching { Color.parseColor(StringDecoder.decode("")) }.getOrDefault(binding.tvChase.currentTextColor))
    }

    /**
     * 添加追剧
     */
    private fun addFollow(dramaBean: NewDramaTabDramaBean.RecordsBean) {
        // Only the success path refreshes the follow list, stores the local flag, shows a toast
        // and switches the button to the followed style.
        FollowModel.followRecord(dramaBean, onSuccess = {
            FollowModel.loadFollowList()
            SpHelper.putBoolean(StringDecoder.decode("") + dramaBean.newSourceId, true)
            Toast.makeText(context, StringDecoder.decode(""), Toast.LENGTH_SHORT).show()
            resetChaseButton()
        }, onFailure = {})
    }

    /**
     * Formats a count, scaled by 10000 or 1000 with a unit suffix when large enough.
     */
    private fun formatCount(count: Int): String {
        // For example, 12345 passes 1.2345f to the decoded format pattern; 999 returns "999"; 1000
        // takes the thousands branch with 1.0f.
        return if (count >= 10000) {
            String.format(StringDecoder.decode(""), count.toFloat() / 10000) + StringDecoder.decode("")
        } else if (count >= 1000) {
            String.format(StringDecoder.decode(""), count.toFloat() / 1000) + StringDecoder.decode("")
        } else {
            count.toString()
        }
    }

    private fun loadCover(url: String) {
        var requestBuilder = Glide.with(itemView)
            .load(url)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        val requestOptions = RequestOptions()
        // The quality setting applies when Glide encodes transformed bitmaps into its disk cache.
        requestOptions.encodeQuality(80)
        requestBuilder = requestBuilder
            .apply(requestOptions)
            .transition(DrawableTransitionOptions.withCrossFade())
        // Below API 26 the memory cache is bypassed, so each load of the cover is served from disk
        // or the network.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestBuilder = requestBuilder.skipMemoryCache(true)
        }
        requestBuilder.into(binding.ivCover)
    }

    private fun loadTag(tagUrl: String) {
        val lastPointPos = tagUrl.lastIndexOf('.')
        // The extension keeps its dot, so "x/tag.png" yields ".png", which is then matched against
        // the decoded strings.
        val fileType = tagUrl.substring(lastPointPos)
        when (fileType) {
            StringDecoder.decode("") -> {
                // The composition loads asynchronously; the listener sets it on the view and
                // starts playback only after loading completes.
                LottieCompositionFactory.fromUrl(context, tagUrl).addListener { composition ->
                    binding.lottieTag.setComposition(composition)
                    binding.lottieTag.playAnimation()
                }
            }

            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") -> {
                ImageLoader.loadImage(binding.ivTag, tagUrl)
            }

            else -> {
                binding.layoutTag.visibility = View.GONE
            }
        }
    }
}
