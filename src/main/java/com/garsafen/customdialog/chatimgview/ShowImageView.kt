/*
 * Shows one image from a URL in a dialog that a touch outside does not close. The URL comes from a
 * ShowImageCallback set beforehand and is loaded through GlideUtils each time the dialog starts.
 * Without a callback, no load is made and the image view keeps its layout content. The close icon
 * dismisses the dialog.
 */
package com.garsafen.customdialog.chatimgview

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import com.makeramen.roundedimageview.RoundedImageView
import com.garsafen.baselibrary.utils.GlideUtils
import com.garsafen.customdialog.R
import com.garsafen.customdialog.chatimgview.callback.ShowImageCallback

class ShowImageView(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {

    private var imageCallback: ShowImageCallback? = null
    private lateinit var imageView: RoundedImageView

    init {
        setCanceledOnTouchOutside(false)
    }

    fun setImageCallback(callback: ShowImageCallback?) {
        this.imageCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_chat_img_dialog)
        initViews()
    }

    /**
     * onCreate runs before the first onStart, so imageView is already assigned when the load reads
     * it.
     */
    override fun onStart() {
        super.onStart()
        imageCallback?.let {
            GlideUtils.loadFitCenter(context, it.getImageUrl(), imageView)
        }
    }

    private fun initViews() {
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        imageView = findViewById(R.id.riv_car_image)

        ivClose.setOnClickListener { dismiss() }
    }


}
