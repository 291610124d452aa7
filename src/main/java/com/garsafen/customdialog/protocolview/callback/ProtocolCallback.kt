package com.garsafen.customdialog.protocolview.callback

/**
 * getText is read once, when the dialog is first created.
 */
interface ProtocolCallback {

    fun getText(): String

    /**
     * Receives true from the agree button and false from the refuse button.
     */
    fun onAgreeResult(isAgree: Boolean)

}
