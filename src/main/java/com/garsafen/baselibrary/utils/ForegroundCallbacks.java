/*
 * Tracks whether any activity of the app is showing by listening to activity resume and pause
 * events, and tells registered listeners when the app comes to the foreground or goes to the
 * background. A pause does not report background at once: it posts a check 500 ms later, and a
 * resume within that window cancels the check, so moving from one activity to the next reports
 * nothing. init() must be called once, with the Application, before getInstance().
 */
package com.garsafen.baselibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description : 前后台的切换管理
 * <p>
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public static final String TAG = "com.garsafen.baselibrary.utils.ForegroundCallbacks";

    //单例模式
    private static ForegroundCallbacks instance;

    //默认的前后台状态标记
    private boolean foreground = false;
    private boolean paused = true;

    //默认的Handler
    private Handler handler = new Handler();

    /**
     * Copy-on-write, so a listener added while a loop below is notifying does not disturb that
     * loop.
     */
    private List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

    private Runnable backgroundCheck;


    /**
     * 创建单例并注册到Application的生命周期回调中
     *
     * @param application Application
     * @return an initialised Foreground instance
     */
    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            // Creating the instance here builds its Handler on this thread's Looper, so init()
            // belongs on the main thread, where lifecycle callbacks also arrive.
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }


    public static ForegroundCallbacks getInstance() {
        if (instance == null) {
            throw new IllegalStateException(
                    "Foreground is not initialised - invoke "
                            + "at least once with parameterised init/get");
        }
        return instance;
    }


    public void addListener(Listener listener) {
        listeners.add(listener);
    }


    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Only the first resume, or a resume after the background state, notifies listeners;
        // resumes between activities do not.
        boolean wasBackground = !foreground;
        foreground = true;

        if (backgroundCheck != null) {
            handler.removeCallbacks(backgroundCheck);
        }

        if (wasBackground) {
            for (Listener listener : listeners) {
                try {
                    listener.onBecameForeground();
                } catch (Exception exception) {
                    Log.e("TAG", "Listener threw exception!:" + exception.toString());
                }
            }
        }
    }


    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        if (backgroundCheck != null) {
            handler.removeCallbacks(backgroundCheck);
        }

        /**
         * postDelayed的延时逻辑其实执行起来更像Timer，不过比timer方便在于不用写多线程里runOnUiThread()
         */
        handler.postDelayed(backgroundCheck = new Runnable() {
            @Override
            public void run() {
                // Reports background only if no resume came since the pause and the app was still
                // counted as in front.
                if (foreground && paused) {
                    foreground = false;
                    for (Listener listener : listeners) {
                        try {
                            listener.onBecameBackground();
                        } catch (Exception exception) {
                            Log.e("TAG", "Listener threw exception!:" + exception.toString());
                        }
                    }
                }
            }
        }, 500);
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }


    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    @Override
    public void onActivityStarted(Activity activity) {
    }


    @Override
    public void onActivityStopped(Activity activity) {
    }


    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

}
