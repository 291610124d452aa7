package com.garsafen.customdialog.alertview

import android.content.Context
import android.support.v7.app.AlertDialog
import com.garsafen.baselibrary.widgets.bottomsheet.OnItemClickListener

/**
 * 提示框：按钮依次为 destructive、others（position 从0开始），取消为 -1
 */
class AlertView(private val title: String, private val msg: String, private val cancel: String,
                private val destructive: Array<String>, private val others: Array<String>?,
                private val context: Context, private val style: Style,
                private val listener: OnItemClickListener?) {

    enum class Style { ActionSheet, Alert }

    fun show() {
        val buttons = destructive + (others ?: emptyArray())
        val builder = AlertDialog.Builder(context).setTitle(title).setMessage(msg)
        buttons.getOrNull(0)?.let { builder.setPositiveButton(it) { _, _ -> listener?.onItemClick(this, 0) } }
        buttons.getOrNull(1)?.let { builder.setNeutralButton(it) { _, _ -> listener?.onItemClick(this, 1) } }
        builder.setNegativeButton(cancel) { _, _ -> listener?.onItemClick(this, -1) }
        builder.show()
    }
}
