/*
 * Fills the grid cell's title, episode total and cover from the row's RecordsBean, and reports
 * taps through the base clickListener.
 */
package com.quavafen.template.module.drama.holder

import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.databinding.ItemDramaNormalBinding
import com.quavafen.template.module.drama.data.AdapterData
import unnamed.ImageLoader

/**
 * Grid cell of the home list (view type 2): cover, title and episode count; a tap opens the drama.
 */
class DramaHomeNormalItemHolder(val binding: ItemDramaNormalBinding) : BasePaperHolder(binding) {

    override fun bindData(data: AdapterData<*>) {
        // Unchecked cast: a row of view type 2 must carry a RecordsBean, or this throws
        // ClassCastException.
        val dramaBean = data.data as NewDramaTabDramaBean.RecordsBean
        binding.tvTitle.text = dramaBean.title
        binding.tvTotal.text = "${dramaBean.total}"
        dramaBean.coverImage?.takeIf { it.isNotEmpty() }?.let { ImageLoader.loadImage(binding.ivCover, it) }
        binding.root.setOnClickListener {
            // The position is read at tap time, so it follows moves of the row, but it is
            // NO_POSITION, -1, if the row has been removed.
            clickListener?.invoke(bindingAdapterPosition, dramaBean)
        }
    }
}
