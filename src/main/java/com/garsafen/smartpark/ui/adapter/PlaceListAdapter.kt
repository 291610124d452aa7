/*
 * Shows place search results: each SearchPlaceResp row shows its name with a keyword highlighted,
 * and its district on a second line. onCreateViewHolder inflates layout_place_list_item, and
 * onBindViewHolder casts the holder and delegates to bindViewHolder.
 */
package com.garsafen.smartpark.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.SearchPlaceResp
import com.garsafen.smartpark.util.KeywordUtil

class PlaceListAdapter(context: Context) :
    BaseRecyclerViewAdapter<Any, RecyclerView.ViewHolder>(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return inflateViewHolder(parent, viewType)
    }

    fun inflateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_place_list_item, parent, false)
        return ViewHolder(itemView)
    }

    fun bindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // dataList holds Any, so an entry that is not a SearchPlaceResp throws ClassCastException
        // here.
        val data = dataList[position] as SearchPlaceResp
        // The word to highlight comes from each result's inputWord, not from the adapter, so rows
        // can mark different words; the color is read from resources on every bind.
        holder.itemView.findViewById<TextView>(R.id.mTvCity)!!
            .text = KeywordUtil.highlightKeyword(
                mContext.resources.getColor(R.color.input_city_color),
                data.name,
                data.inputWord
            )
        // The district is shown as is, with no highlighting.
        holder.itemView.findViewById<TextView>(R.id.mTvDetailPlace)!!.text = data.district
    }

    class ViewHolder(inflate: View) : RecyclerView.ViewHolder(inflate)

}
