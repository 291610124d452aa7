/*
 * Lists menu entries, each row showing a LeftMenuItem's icon and title. onCreateViewHolder
 * inflates layout_menu_item, and onBindViewHolder casts the holder and hands it to bindViewHolder,
 * which reads the item at that position.
 */
package com.garsafen.smartpark.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.LeftMenuItem

class LeftMenuAdapter(context: Context) : BaseRecyclerViewAdapter<Any, RecyclerView.ViewHolder>(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this class's ViewHolder.
        bindViewHolder(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_menu_item, parent,false)
        return ViewHolder(itemView)
    }

    fun bindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // An entry of any other type in dataList throws ClassCastException here.
        val data = dataList[position] as LeftMenuItem
        // data.icon goes to setImageResource, so it must be a drawable resource id.
        holder.itemView.findViewById<ImageView>(R.id.mIvIcon)!!.setImageResource(data.icon)
        holder.itemView.findViewById<TextView>(R.id.mTvTitle)!!.text = data.title
    }

    class ViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate)
}
