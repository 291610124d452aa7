/*
 * Shows a non-cancelable update dialog that downloads a new app build through Aria and then asks
 * the host to install it. The host sets the URL, save path, update info and install callback
 * before showing it, because onCreate and the button taps read them. downloadState moves from 1 to
 * 2 when a tap starts the download, to 3 when Aria reports completion, and back to 1 on failure.
 * Aria's annotated callbacks reach this object because init registers it and dismiss unregisters
 * it. The cancel button closes only ordinary updates.
 */
package com.garsafen.customdialog.appversion

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadEntity
import com.arialyy.aria.core.download.DownloadTask
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.utils.ToastUitls
import com.garsafen.customdialog.R
import com.garsafen.customdialog.appversion.callback.AppVersionCallback
import kotlinx.android.synthetic.main.layout_version_dialog.*

/**
 * 版本更新dialog
 */
class AppVersionDialog @JvmOverloads constructor(context: Context) : Dialog(context, R.style.Tip_AlertStyle) {

    private var updateType = 2//2是普通更新 其他为重要更新
    private var savePath: String? = ""
    private lateinit var mAppVersionCallback: AppVersionCallback

    //下载状态 1 开始下载 2正在下载 3 下载成功
    private var downloadState = 1
    // Starting and cancelling the download both use this URL, so set it before the user can tap.
    private var downloadUrl: String = ""
    private var updateText: String? = null
    private var htmlText: CharSequence? = null

    init {
        setCancelable(false)
        // Registering lets Aria call the @Download-annotated methods below; dismiss unregisters,
        // so progress updates stop once the dialog closes.
        Aria.download(this).register()
        val entity: DownloadEntity? = Aria.download(this).getDownloadEntity(downloadUrl)
        if (entity != null) {
            ISSeekBar?.setProgress((entity.currentProgress * 100 / entity.fileSize).toFloat())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_version_dialog)
        // This runs in onCreate, so setUpdateInfo must come before the first show for its text to
        // appear; API 24 and up take the mode flag.
        htmlText = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(updateText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(updateText)
        }
        tvUpdateText.text = htmlText
        mBtnCancel.onClick {
            // Only type 2 closes here, and it also cancels any Aria task for this URL; any other
            // type keeps the dialog open and shows a warning.
            if (updateType == 2) {
                dismiss()
                Aria.download(this@AppVersionDialog).load(downloadUrl).cancel()
            } else {
                ToastUitls.showWarningToast(context, "此次更新较为重要，请务必更新")
            }
        }

        mTvSure.onClick {
            // The first tap starts the download to savePath, which must be set beforehand. Taps
            // during the download do nothing, after a failed one a tap starts it again, and after
            // completion the tap installs.
            if (downloadState == 1) {
                Aria.download(this@AppVersionDialog)
                    .load(downloadUrl)     //设置下载地址
                    .setDownloadPath(savePath!!) //设置文件保存的完整路径
                    .start()
                downloadState = 2
            } else if (downloadState == 3) {
                mAppVersionCallback.install()
            }
        }
    }

    fun setAppVersionCallback(appVersionCallback: AppVersionCallback) {
        this.mAppVersionCallback = appVersionCallback
    }

    @Download.onTaskRunning
    fun updateProgress(task: DownloadTask) {
        val percent = task.percent
        task.convertSpeed
        task.speed
        // A percent of 0 leaves the bar unchanged.
        if (percent > 0) {
            ISSeekBar.setProgress(task.percent.toFloat())

        }
    }

    @Download.onTaskComplete
    fun onDownloadComplete(task: DownloadTask) {
        // The new label and state 3 make the next tap on this button call install instead of
        // downloading again.
        mTvSure.text = "安装"
        ISSeekBar.setProgress(100F)
        downloadState = 3
    }

    // Aria calls this when the download fails, so the next tap starts it again.
    @Download.onTaskFail
    fun onDownloadFail(task: DownloadTask) {
        downloadState = 1
    }

    fun setDownloadUrl(url: String) {
        this.downloadUrl = url
    }

    fun setSavePath(path: String) {
        this.savePath = path
    }


    /**
     * 设置app的更新信息
     */
    fun setUpdateInfo(updateType: Int, updateText: String) {
        this.updateType = updateType
        this.updateText = updateText
    }

    override fun dismiss() {
        super.dismiss()
        Aria.download(this).unRegister()
    }

    companion object
}
