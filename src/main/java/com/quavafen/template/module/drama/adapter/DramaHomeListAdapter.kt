/*
 * Feeds the home RecyclerView from a list of AdapterData rows, choosing the grid-cell layout for
 * view type 2 and the big card for any other type. Each created holder forwards its taps to the
 * single callback set through onItemClick, which is read at tap time.
 */
package com.quavafen.template.module.drama.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.template.databinding.ItemDramaBigBinding
import com.quavafen.template.databinding.ItemDramaNormalBinding
import com.quavafen.template.module.drama.data.AdapterData
import com.quavafen.template.module.drama.holder.BasePaperHolder
import com.quavafen.template.module.drama.holder.DramaHomeBigItemHolder
import com.quavafen.template.module.drama.holder.DramaHomeNormalItemHolder

/**
 * The home list: big cards (view type 1) and grid cells (view type 2); a tap on either reaches [onItemClick].
 */
class DramaHomeListAdapter(private val context: Context) : RecyclerView.Adapter<BasePaperHolder>() {
    private val items = ArrayList<AdapterData<*>>()
    private var itemClick: ((Int, Any?) -> Unit)? = null

    fun onItemClick(block: (Int, Any?) -> Unit) {
        itemClick = block
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceData(list: List<AdapterData<*>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: List<AdapterData<*>>) {
        // Appends after the current rows: with 10 rows and 5 new ones, rows 10 to 14 are announced
        // as inserted.
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePaperHolder {
        val inflater = LayoutInflater.from(context)
        // Any type other than 2, including 0 from an AdapterData whose type was never set, gets
        // the big card.
        val holder = if (viewType == 2) {
            DramaHomeNormalItemHolder(ItemDramaNormalBinding.inflate(inflater, parent, false))
        } else {
            DramaHomeBigItemHolder(ItemDramaBigBinding.inflate(inflater, parent, false))
        }
        // The lambda reads itemClick only when tapped, so a callback set after holders were
        // created still receives taps.
        holder.clickListener = { position, bean -> itemClick?.invoke(position, bean) }
        return holder
    }

    override fun onBindViewHolder(holder: BasePaperHolder, position: Int) {
        holder.bindData(items[position])
    }
}
