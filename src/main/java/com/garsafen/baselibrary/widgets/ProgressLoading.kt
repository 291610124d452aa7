package com.garsafen.baselibrary.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.support.annotation.StyleRes
import android.view.Gravity
import android.widget.ImageView
import com.garsafen.baselibrary.R

class ProgressLoading private constructor(context: Context, @StyleRes themeResId: Int) :
    Dialog(context, themeResId) {


    /**
     * Holds the most recently created dialog and its animation. Each create call replaces both, so
     * any instance's show or dismiss drives the latest animation.
     */
    companion object {
        private var dialog: ProgressLoading? = null

        private var animation: AnimationDrawable? = null


        fun create(context: Context): ProgressLoading {
            dialog =
                ProgressLoading(context, R.style.LightProgressDialog)
            dialog?.setContentView(R.layout.progress_dialog)
            // Neither the back key nor an outside touch closes it, so callers must dismiss it
            // explicitly.
            dialog?.setCancelable(false)
            dialog?.setCanceledOnTouchOutside(false)
            val lp = dialog?.window?.attributes
            lp?.gravity = Gravity.CENTER
            val attributes = dialog?.window?.attributes
            attributes?.dimAmount = 0.2f
            dialog?.window?.attributes = attributes
            val v = dialog?.findViewById<ImageView>(R.id.iv_loading)
            // The loading image's background must be an AnimationDrawable, or this cast throws.
            animation = v?.background as AnimationDrawable

            return dialog as ProgressLoading

        }

    }


    fun showWithAnimation() {
        super.show()
        animation?.start()
    }

    fun dismissWithAnimation() {
        super.dismiss()
        animation?.stop()
    }

}
