package com.garsafen.baselibrary.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Glide加载图片
 */
object GlideUtils {

    fun loadCenterCrop(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).centerCrop().into(imageView)
    }

    fun loadFitCenter(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).fitCenter().into(imageView)
    }
}
