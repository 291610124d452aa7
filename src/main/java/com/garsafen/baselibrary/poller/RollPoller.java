/*
 * Lazily created single poller whose run() loops on the executor thread. Each pass posts message 1
 * to a handler, so the registered callback's onRequest() runs on the handler's thread, and then
 * sleeps 2 or 10 seconds as chosen by startPolling. stopPolling() sets the flag, which the loop
 * sees only after its current sleep ends.
 */
package com.garsafen.baselibrary.poller;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Description : 网络轮询的实现类
 * <p>
 */
public class RollPoller extends BaseRollPoller {

    public static int pollCount;
    private static int delayMillis;
    public static RollPoller instance = null;
    private static RequestNetCallBack callback;//网络回调callback
    /**
     * 默认的handler
     */
    @SuppressLint("HandlerLeak")
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the Looper of the thread that first loads this class, because the Handler
            // uses the no-arg constructor; message 1 calls onRequest and message 2 calls onStop,
            // and each is skipped while no callback is set.
            switch (msg.what) {
                case 1:
                    if (callback != null) callback.onRequest();
                    break;
                case 2:
                    if (callback != null) callback.onStop();
                    break;
                default:
                    break;
            }
        }
    };


    private RollPoller() {
        super(20 * 1000L, 2L);
    }


    /**
     * 获取轮询实例
     */
    public static RollPoller getInstance() {
        if (instance == null) {
            instance = new RollPoller();
        }
        return instance;
    }


    @Override
    public void run() {
        while (!isStopped()) {
            // With startPolling(2000), each pass posts one request and then sleeps two seconds, so
            // onRequest fires about every two seconds.
            if (delayMillis == 2000) {
                handler.sendEmptyMessage(1);
                SystemClock.sleep(2000L);
            }
            if (delayMillis == 10000) {
                handler.sendEmptyMessage(1);
                SystemClock.sleep(10000L);
            }
        }
    }


    public void startPolling(int millis) {
        delayMillis = millis;
        start();
    }


    public void stopPolling() {
        stop();
    }


    public void setCallback(RequestNetCallBack callback) {
        this.callback = callback;
    }


    /**
     * 请求网络的回调接口
     */
    public interface RequestNetCallBack {
        void onRequest();

        void onStop();
    }

}
