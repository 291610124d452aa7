/*
 * Callbacks a view implements to receive a possibly null car list and display messages.
 */
package com.garsafen.carmanger.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.carmanger.data.protocol.CarMangerListResp

interface AddCarView : BaseView {
    fun showCarList(list: List<CarMangerListResp>?)
    fun showMessage(message: String)
}
