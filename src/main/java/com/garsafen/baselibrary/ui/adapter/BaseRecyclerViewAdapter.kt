package com.garsafen.baselibrary.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView

/**
 * RecyclerView Adapter基类：持有数据列表，子类调用super.onBindViewHolder绑定条目点击
 */
abstract class BaseRecyclerViewAdapter<T, VH : RecyclerView.ViewHolder>(var mContext: Context) : RecyclerView.Adapter<VH>() {

    var dataList: MutableList<T> = mutableListOf()

    private var mItemClickListener: OnItemClickListener<T>? = null

    /**
     * 设置数据，刷新列表
     */
    fun setData(sources: List<T>) {
        dataList = sources.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.itemView.setOnClickListener {
            mItemClickListener?.onItemClick(dataList[position], position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setOnItemClickListener(listener: OnItemClickListener<*>) {
        mItemClickListener = listener as OnItemClickListener<T>
    }

    interface OnItemClickListener<in T> {
        fun onItemClick(item: T, position: Int)
    }
}
