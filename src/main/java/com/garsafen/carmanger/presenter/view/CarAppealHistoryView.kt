/*
 * A view implements this callback to receive appeal records, possibly a null list.
 */
package com.garsafen.carmanger.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.carmanger.data.protocol.CarAppealResp

interface CarAppealHistoryView: BaseView {
    fun showAppealHistory(list:List<CarAppealResp>?)
}
