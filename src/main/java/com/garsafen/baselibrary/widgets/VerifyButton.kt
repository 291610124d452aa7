package com.garsafen.baselibrary.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.Button

/**
 * 获取验证码按钮：倒计时60秒内不可点击
 */
class VerifyButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {

    private val defaultText = "获取验证码"

    init {
        text = defaultText
    }

    fun startCountDown() {
        isEnabled = false
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                text = defaultText
                isEnabled = true
            }
        }.start()
    }
}
