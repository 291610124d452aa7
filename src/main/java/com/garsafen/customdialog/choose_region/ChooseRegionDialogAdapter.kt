/*
 * Binds each PassagewayGroupModel to a row that shows the group name and a sentence listing its
 * passageways. Rows come from dataList, held by BaseRecyclerViewAdapter and filled by the dialog
 * through setData. A tap on the area name sends that group's inParkId to the listener registered
 * with setOnAreaOnClickListenerCallBack. That listener must be set before any tap.
 */
package com.garsafen.customdialog.choose_region

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.customdialog.R

class ChooseRegionDialogAdapter(context: Context) : BaseRecyclerViewAdapter<PassagewayGroupModel, ChooseRegionDialogAdapter.ViewHolder>(context) {

    private lateinit var onAreaOnClickListenerCallBack: OnAreaOnClickListenerCallBack

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * @param onAreaOnClickListenerCallBack OnAreaOnClickListenerCallBack
     */
    fun setOnAreaOnClickListenerCallBack(onAreaOnClickListenerCallBack: OnAreaOnClickListenerCallBack?) {
        /**
         * A null argument throws NullPointerException here rather than at click time.
         */
        this.onAreaOnClickListenerCallBack = onAreaOnClickListenerCallBack!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choose_region, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val passagewayGroupModel = dataList[position]
        holder.itemView.findViewById<TextView>(R.id.tvArea).text = passagewayGroupModel.name
        // Every row after the first gets the margin32dp top margin above its area name; the first
        // row has none, also when its holder was bound to a later row before.
        val layoutParams = holder.itemView.findViewById<TextView>(R.id.tvArea).layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = if (position > 0) mContext.resources.getDimensionPixelSize(R.dimen.margin32dp) else 0
        holder.itemView.findViewById<TextView>(R.id.tvArea).layoutParams = layoutParams
        // Names are joined with 、 and the last one ends with 。, so names A, B, C give A、B、C。. An
        // empty list leaves this string empty.
        var passagewayGroupName = ""
        for ((index, value) in passagewayGroupModel.passagewayModels.withIndex()) {
            passagewayGroupName += if (index == passagewayGroupModel.passagewayModels.size - 1) {
                value.name + "。"
            } else {
                value.name + "、"
            }
        }
        // With no passageways, the text is the group name followed only by 包含：.
        holder.itemView.findViewById<TextView>(R.id.tvEntrance).text = passagewayGroupModel.name + "包含：" + passagewayGroupName
        // The listener captures this binding's model, so a recycled holder reports the group it
        // currently shows.
        holder.itemView.findViewById<TextView>(R.id.tvArea).setOnClickListener {
            onAreaOnClickListenerCallBack.onAreaCallBack(passagewayGroupModel.inParkId)
        }
    }

    interface OnAreaOnClickListenerCallBack {

        /**
         * @param inParkId String
         */
        fun onAreaCallBack(inParkId: String)
    }

}
