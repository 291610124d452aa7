package com.garsafen.baselibrary.widgets.bottomsheet

/**
 * Fired before dismissal starts, for both list items and cancel.
 */
interface OnItemClickListener {
    /**
     * @param sheetView 被选的SheetView
     * @param position  position时-1是点击了取消，否则表示点击了相关的位置
     */
    fun onItemClick(sheetView: Any, position: Int)
}
