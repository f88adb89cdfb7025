/*
 * RecyclerView adapter base. setData replaces the items and redraws every row. onCreateViewHolder
 * inflates layoutId and wires the click and long-click handlers once per holder. onBindViewHolder
 * passes the row's view, item and position to the subclass's bind.
 */
package com.quavafen.template.common.rv

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * List adapter base: holds the items, inflates [layoutId] for each and hands clicks and long
 * presses on an item to the listeners with its position.
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<BaseAdapter.Holder>() {
    /**
     * setData copies the given list's elements in, so later changes to the caller's list do not
     * reach the adapter.
     */
    private val items = ArrayList<T>()
    private var clickListener: OnItemClickListener? = null
    private var longClickListener: OnItemLongClickListener? = null

    abstract val layoutId: Int

    abstract fun bind(view: View, item: T, position: Int)

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<T>?) {
        items.clear()
        list?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * A position out of range gives null instead of throwing.
     */
    fun getItem(pos: Int): T? = items.getOrNull(pos)

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        clickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        longClickListener = listener
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        // Both the listener and the position are read at click time, so a listener set later still
        // works and a reused holder reports its current row. NO_POSITION, as while an item is
        // being removed, drops the click.
        holder.itemView.setOnClickListener { v ->
            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?.let { clickListener?.onItemClick(v, it) }
        }
        holder.itemView.setOnLongClickListener { v ->
            val pos = holder.bindingAdapterPosition
            val listener = longClickListener
            if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemLongClick(v, pos)
            // The long press is consumed only when a listener is set; otherwise it goes on as
            // normal. With a listener but no position, it is consumed without a callback.
            listener != null
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // position is the position at bind time. The click callbacks pass the position read at
        // click time.
        bind(holder.itemView, items[position], position)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun interface OnItemClickListener {
        fun onItemClick(v: View, pos: Int)
    }

    fun interface OnItemLongClickListener {
        fun onItemLongClick(v: View, pos: Int)
    }
}
