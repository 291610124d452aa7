/*
 * Collects feedback text and sends it, with the stored user id, to the presenter.
 * showFeedBackResult then shows the returned message and closes the screen. The appeal link opens
 * AppealActivity instead.
 */
package com.garsafen.smartpark.ui.activity

import android.os.Bundle
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.carmanger.ui.activity.AppealActivity
import com.garsafen.smartpark.R
import com.garsafen.smartpark.injection.component.DaggerSettingComponent
import com.garsafen.smartpark.injection.moudle.SettingModule
import com.garsafen.smartpark.presenter.FeedBackPresenter
import com.garsafen.smartpark.presenter.view.FeedBackView
import com.garsafen.usercenter.injection.module.UserModule
import kotlinx.android.synthetic.main.activity_feedback.*
import org.jetbrains.anko.startActivity

class FeedBackActivity : BaseMvpActivity<FeedBackPresenter>(),FeedBackView {
    override fun initView() {
        DaggerSettingComponent.builder().activityComponent(activityComponent).userModule(UserModule()).settingModule(SettingModule()).build().inject(this)
        presenter.view = this
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        // Drives the submit button's enabled state from the input field through isInputNotEmpty.
        mBtnSubmit.bindEnabled(mEtInput) {isInputNotEmpty()}
        mTvAppeal.onClick {
            startActivity<AppealActivity>()
        }
        mBtnSubmit.onClick {
            // The check uses untrimmed text, so input of only spaces passes here and reaches the
            // presenter trimmed to nothing.
            if (mEtInput.text.isNullOrEmpty()){
                ToastUitls.showErrorToast(this@FeedBackActivity,"请输入你要反馈的意见")
            }else{
                val userId = AppPrefsUtils.getString("key_sp_user_id")
                val content = mEtInput.text.toString()
                // Trimming drops only the surrounding whitespace, e.g. "  slow gate  " is sent as
                // "slow gate".
                presenter.submitFeedBack(userId,content.trim())
            }
        }
    }

    override fun showFeedBackResult(result: String) {
        // Shows the presenter's message text as it is before closing the screen.
        ToastUitls.showSuccessToast(this@FeedBackActivity,result)
        finish()
    }

    private fun isInputNotEmpty(): Boolean {
        return !mEtInput.text.isNullOrEmpty()
    }
}
