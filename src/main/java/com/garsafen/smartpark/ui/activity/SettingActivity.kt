/*
 * Runs the settings screen: it hides account rows for signed-out users, wires each row's click,
 * shows the installed version name and asks the presenter whether an update exists. initView
 * builds the Dagger graph and gives the presenter this activity as its view, so results come back
 * through showVersionUpdate and showSettingMessage. showVersionUpdate stores updateResp and
 * hasUpdate, and the version row's click later reads them. That click either offers to install a
 * package already on disk or opens the download dialog. Both paths end in installUpdate, which
 * installs a full APK directly or first merges a downloaded patch into one.
 */
package com.garsafen.smartpark.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.AppUtils
import com.garsafen.baselibrary.utils.FileUtil
import com.garsafen.baselibrary.utils.InstallUtil
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.baselibrary.utils.UserPrefsUtils
import com.garsafen.baselibrary.widgets.bottomsheet.OnItemClickListener
import com.garsafen.carmanger.ui.activity.CarAppealActivity
import com.garsafen.customdialog.alertview.AlertView
import com.garsafen.customdialog.appversion.AppVersionDialog
import com.garsafen.customdialog.appversion.callback.AppVersionCallback
import com.garsafen.provider.common.isLoggedIn
import com.garsafen.provider.common.requireLogin
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.UpdateVersionResp
import com.garsafen.smartpark.injection.component.DaggerSettingComponent
import com.garsafen.smartpark.injection.moudle.SettingModule
import com.garsafen.smartpark.presenter.SettingPresenter
import com.garsafen.smartpark.presenter.view.SettingView
import com.garsafen.usercenter.injection.module.UserModule
import com.garsafen.usercenter.ui.activity.ForgetPwdActivity
import kotlinx.android.synthetic.main.activity_setting.*
import org.jetbrains.anko.startActivity
import ren.yale.android.intremetalupdate.EasyIncrementalUpdate

class SettingActivity : BaseMvpActivity<SettingPresenter>(), SettingView {

    override fun initView() {
        DaggerSettingComponent.builder().activityComponent(activityComponent)
                .userModule(UserModule())
                .settingModule(SettingModule())
                .build()
                .inject(this)
        // Without this the presenter has no view to report the version check or the logout result
        // to.
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        initComponent()
        // Called after setContentView because showVersion writes into mTvVersionCode.
        showVersion()
    }

    //判断版本并提示是否可升级
    private var hasUpdate = false
    /**
     * Read with !! by the version click and the dialog's install callback, so it must be non-null
     * whenever hasUpdate is true; showVersionUpdate sets both together.
     */
    private var updateResp: UpdateVersionResp? = null
    private lateinit var appVersionDialog: AppVersionDialog
    /**
     * Assigned in the version click before either install path can open, so installUpdate always
     * finds it set.
     */
    private lateinit var installUtil: InstallUtil
    private var downloadUri: String? = ""//更新包路径
    private fun initComponent() {
        // Signed-out users lose feedback, appeal, password and logout, because those actions need
        // an account.
        if (!isLoggedIn()) {
            mTvFeedBack.visibility = View.GONE
            mTvAppeal.visibility = View.GONE
            mSetUserPwd.visibility = View.GONE
            mTvLoginOut.visibility = View.GONE
        }
        appVersionDialog = AppVersionDialog(this)  //弹出框
        appVersionDialog.setAppVersionCallback(object : AppVersionCallback {
            override fun install() {
                // This dialog is shown only from the hasUpdate branch of the version click, so
                // updateResp is set by then.
                installUpdate(updateResp!!)
            }
        })
        // Logout is hidden whenever no mobile number is saved, even for a signed-in user, because
        // the logout request at the confirm step sends that number.
        if (AppPrefsUtils.getString("sp_user_mobile").isEmpty()) {
            mTvLoginOut.visibility = View.GONE
        }

        mTvFeedBack.onClick {
            requireLogin { startActivity<FeedBackActivity>() }
        }
        mTvAppeal.onClick {
            requireLogin { startActivity<CarAppealActivity>() }
        }
        mTvAboutUs.onClick { startActivity<AboutUsActivity>() }
        mLLVersionCode.onClick {
            if (hasUpdate) {
                Log.e("TAG", "版本更新Result == ture： $updateResp")
                downloadUri = updateResp!!.fromUri
                //如果安装包无法安装,转到弹窗下载界面
                installUtil = InstallUtil(this@SettingActivity, AppUtils.getApkPath(updateResp!!.version))
                // ifhebing -1 means a full package saved at the APK path, and any other value
                // checks the patch path; for example ifhebing 1 looks for the patch file, which
                // installUpdate later merges into the APK path.
                if (FileUtil.fileExists(if (updateResp!!.ifhebing == -1) AppUtils.getApkPath(updateResp!!.version)
                        else AppUtils.getPatchPath(updateResp!!.version))) {
                    AlertView("提示信息", "已为您下载最新版安装包,确定立即更新?", "取消", arrayOf("安装"),
                            null, this@SettingActivity, AlertView.Style.Alert,
                            object : OnItemClickListener {
                                override fun onItemClick(alertView: Any, position: Int) {
                                    // Position 0 is the single "安装" button, so only that choice
                                    // installs.
                                    if (position == 0) installUpdate(updateResp!!)
                                }
                            }).show()
                    return@onClick
                }
                appVersionDialog.setUpdateInfo(updateResp!!.type, updateResp!!.content)
                appVersionDialog.setDownloadUrl(downloadUri!!)
                // Uses the same path the existence check above tests, so once the download
                // finishes a later tap finds the file and goes straight to the install prompt.
                appVersionDialog.setSavePath(if (updateResp!!.ifhebing == -1)
                    AppUtils.getApkPath(updateResp!!.version)
                else
                    AppUtils.getPatchPath(updateResp!!.version))
                appVersionDialog.show()
            } else {
                ToastUitls.showInfoToast(this@SettingActivity, "当前版本是最新版本，不需要更新")
            }
        }
        mSetUserPwd.onClick {
            requireLogin { startActivity<ForgetPwdActivity>() }
        }
        mTvLoginOut.onClick {
            AlertView("确认退出？", "退出后，账号信息都会消失哦！", "取消", arrayOf("退出"),
                    null, this@SettingActivity, AlertView.Style.Alert,
                    object : OnItemClickListener {
                        override fun onItemClick(alertView: Any, position: Int) {
                            if (position == 0) {
                                // The presenter's success result arrives in showSettingMessage,
                                // which clears local user data.
                                presenter.logout(AppPrefsUtils.getString("sp_user_mobile"))
                            }
                        }
                    }).show()
        }
    }

    // 获取应用版本信息
    @SuppressLint("SetTextI18n")
    private fun showVersion() {
        mTvVersionCode.text = "当前版本 ${AppUtils.getVersionName(this)}"
        //检查版本
        presenter.checkVersion(AppUtils.getVersionName(this),2)
    }

    override fun showSettingMessage(result: String) {
        // Clears the stored user info and avatar key, then closes the screen.
        UserPrefsUtils.saveUserInfo(null)
        AppPrefsUtils.saveString("key_sp_user_image", "")

        mTvLoginOut.visibility = View.GONE
        finish()
    }

    private fun installUpdate(update: UpdateVersionResp) {
        // Only -1 and 1 are handled; any other ifhebing value installs nothing and shows no
        // message.
        if (update.ifhebing == -1) {//非差分安装
            installUtil.install()
        } else if (update.ifhebing == 1) {//差分安装
            // Merges the running app's source APK with the downloaded patch into the APK path that
            // installUtil was built with, and installs only if the merge returns true.
            if (EasyIncrementalUpdate.patch(EasyIncrementalUpdate.getApkSourceDir(this),
                            AppUtils.getPatchPath(update.version),
                            AppUtils.getApkPath(update.version))) {
                installUtil.install()
            } else {
                ToastUitls.showWarningToast(this, "安装失败")
            }
        }
    }

    /**
     * 版本更新result
     */
    override fun showVersionUpdate(result: UpdateVersionResp?) {
        Log.e("TAG", "版本更新Result： $result")
        // A non-null fromUri is the sole sign of an update; a null result or URI clears hasUpdate
        // but leaves updateResp and the update badge unchanged.
        if (result?.fromUri != null) {
            mTvUpdateImg.visibility = View.VISIBLE
            hasUpdate = true
            updateResp = result
        } else {
            hasUpdate = false
        }
    }

}
