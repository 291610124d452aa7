/*
 * Receives the password from PayPwdDialog once all of its digits are entered.
 */
package com.garsafen.customdialog.paypwdview.callback

interface PayPwdCallBack{
    fun onComplete(password: String)
}
