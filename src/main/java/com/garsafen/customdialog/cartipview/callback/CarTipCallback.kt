/*
 * Callback contract that supplies the tip text as a plain string.
 */
package com.garsafen.customdialog.cartipview.callback

interface CarTipCallback {
    fun getTipText(): String
}
