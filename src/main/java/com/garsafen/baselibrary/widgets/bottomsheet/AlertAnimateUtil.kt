/*
 * Maps a sheet gravity and a direction to an enter or exit animation resource.
 */
package com.garsafen.baselibrary.widgets.bottomsheet

import android.view.Gravity
import com.garsafen.baselibrary.R

object AlertAnimateUtil {

    private var defaultAnim=-1

    /**
     * Any gravity other than BOTTOM and CENTER returns defaultAnim, -1, in both directions; for
     * example, Gravity.TOP returns -1.
     */
    fun getAnimRes(gravity: Int, isInAnim: Boolean): Int {
        return when (gravity) {
            Gravity.BOTTOM -> {
                if (isInAnim) R.anim.slide_in_bottom else R.anim.slide_out_bottom
            }
            Gravity.CENTER -> {
                if (isInAnim) R.anim.fade_in_center else R.anim.fade_out_center
            }
            else -> defaultAnim
        }
    }
}
