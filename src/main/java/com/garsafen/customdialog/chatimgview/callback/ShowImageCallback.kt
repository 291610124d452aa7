/*
 * Supplies the image URL that the image dialog loads on each start.
 */
package com.garsafen.customdialog.chatimgview.callback

interface ShowImageCallback {
    fun getImageUrl(): String
}
