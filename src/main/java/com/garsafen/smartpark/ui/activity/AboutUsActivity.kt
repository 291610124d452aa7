package com.garsafen.smartpark.ui.activity

import android.os.Bundle
import com.jaeger.library.StatusBarUtil
import com.garsafen.baselibrary.ui.activity.BaseActivity
import com.garsafen.smartpark.R

class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set first, so its views exist before StatusBarUtil.setColor receives this
        // activity and the common_black color.
        setContentView(R.layout.activity_about_us)
        StatusBarUtil.setColor(this, resources.getColor(R.color.common_black))
    }
}
