package com.garsafen.baselibrary.rx;

import android.util.Log;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garsafen.baselibrary.common.AppManager;
import com.garsafen.baselibrary.dialog.HintCode999Dialog;
import com.garsafen.baselibrary.presenter.view.BaseView;
import com.garsafen.baselibrary.utils.AppPrefsUtils;
import com.garsafen.baselibrary.utils.UserPrefsUtils;
import rx.Subscriber;

public class BaseSubscriber<T> extends Subscriber<T> {
    private final BaseView view;

    public BaseSubscriber(BaseView baseView) {
        view = baseView;
    }

    @Override
    public void onCompleted() {
        view.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden first so every error path leaves the view idle.
        view.hideLoading();
        //全局处理请求异常的错误
        Log.e("TAG", "全局onError： " + Log.getStackTraceString(e));
        if (e instanceof BaseException) {
            BaseException be = (BaseException) e;
            // Server codes choose the reaction; unlisted codes fall back to showError with a
            // default text.
            switch (be.getCode()) {
                case -999:
                    HintCode999Dialog dialog = new HintCode999Dialog(AppManager.Companion.getInstance().currentActivity());
                    dialog.show();
                    break;
                //token错误
                case 10300:
                    // Clears the stored user image and info, returns to MainActivity and opens
                    // login.
                    AppPrefsUtils.INSTANCE.saveString("key_sp_user_image", "");
                    UserPrefsUtils.INSTANCE.saveUserInfo(null);
                    AppManager.Companion.getInstance().finishActivitiesUntilName("MainActivity");
                    ARouter.getInstance().build("/userCenter/login").navigation();
                    break;
                //直接弹框显示服务器返回的信息
                case 10700:
                    view.showInfo(be.getMsg() != null ? be.getMsg() : "");
                    break;
                //其他未定义
                default:
                    view.showError(be.getMsg() != null ? be.getMsg() : "加载失败，请稍候重试");
            }
        } else {
            // Only non-server failures reach here, and each of those mapping branches sets msg.
            BaseException baseException = ExceptionEngine.INSTANCE.toBaseException(e);
            view.showError(baseException.getMsg() != null ? baseException.getMsg() : "加载失败，请稍候重试");
        }
    }

    /**
     * Does nothing by default; subclasses override it to use the data.
     */
    @Override
    public void onNext(T data) {

    }
}
