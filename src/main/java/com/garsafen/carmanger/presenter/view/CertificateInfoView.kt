/*
 * Callbacks a view implements to show one certificate's details or a plain text message.
 */
package com.garsafen.carmanger.presenter.view

import com.garsafen.baselibrary.presenter.view.BaseView
import com.garsafen.carmanger.data.protocol.CertificateInfo

interface CertificateInfoView:BaseView {
    fun showCertificateInfo(info: CertificateInfo)
    fun showMessage(message:String)
}
