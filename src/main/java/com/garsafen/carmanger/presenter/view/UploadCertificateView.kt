/*
 * Callbacks a view implements to receive an add-car result object or a text message.
 */
package com.garsafen.carmanger.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.carmanger.data.protocol.AddCarResp

interface UploadCertificateView:BaseView {
    fun showAddCarResult(result:AddCarResp)
    fun showMessage(message:String)
}
