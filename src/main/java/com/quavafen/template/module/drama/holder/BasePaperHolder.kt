/*
 * Uses a view binding's root as the holder's item view and exposes that view's context.
 * DramaHomeListAdapter sets clickListener right after creating each holder, and a subclass such as
 * DramaHomeNormalItemHolder calls it with a position and a drama.
 */
package com.quavafen.template.module.drama.holder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.module.drama.data.AdapterData

/**
 * Base of the home list's holders: binds one [AdapterData] and reports a tap on its drama to [clickListener].
 */
abstract class BasePaperHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    var clickListener: ((Int, NewDramaTabDramaBean.RecordsBean) -> Unit)? = null

    val context: Context
        get() = itemView.context

    abstract fun bindData(data: AdapterData<*>)
}
