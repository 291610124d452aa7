/*
 * A loading dialog that cannot be cancelled and shows a frame-animation spinner. create builds it,
 * styles it and looks up the spinner. showWithAnimation and dismissWithAnimation pair showing and
 * hiding the dialog with starting and stopping that spinner.
 */
package com.garsafen.baselibrary.widgets

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.support.annotation.StyleRes
import android.view.Gravity
import android.widget.ImageView
import com.garsafen.baselibrary.R

/**
 * The constructor is private, so instances come only from create.
 */
class ProgressLoading private constructor(context: Context, @StyleRes themeResId: Int) :
    Dialog(context, themeResId) {


    // This loader's own spinner, started and stopped with it.
    private var animation: AnimationDrawable? = null

    companion object {
        fun create(context: Context): ProgressLoading {
            val dialog =
                ProgressLoading(context, R.style.LightProgressDialog)
            dialog.setContentView(R.layout.progress_dialog)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            val lp = dialog.window?.attributes
            lp?.gravity = Gravity.CENTER
            val attributes = dialog.window?.attributes
            attributes?.dimAmount = 0.2f
            // Writing the attributes back applies the centred gravity and the 0.2 dim to the
            // window.
            dialog.window?.attributes = attributes
            // The layout must contain iv_loading with an AnimationDrawable background; otherwise
            // this cast throws.
            dialog.animation = dialog.findViewById<ImageView>(R.id.iv_loading)?.background as AnimationDrawable

            return dialog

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
