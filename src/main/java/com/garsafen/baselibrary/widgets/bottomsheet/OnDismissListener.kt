package com.garsafen.baselibrary.widgets.bottomsheet

/**
 * Notified after the exit animation ends and the sheet's view has been removed.
 */
interface OnDismissListener {

    /**
     * 当BottomSheet销毁的时候调用
     *
     * @param sheetView BottomSheet
     */
    fun onDismiss(sheetView: Any)
}
