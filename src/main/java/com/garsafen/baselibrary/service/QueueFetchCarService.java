/*
 * Polls a server about one car. Each start turns the car id from the intent into a JSON request
 * body, the first start begins a timer, and each tick posts the current body. Successful responses
 * remove finished cars from a comma-separated id string kept in AppPrefsUtils and publish a
 * QueueFetchCarEvent on the Rx bus. The timer and the service stop once a result arrives or no ids
 * remain.
 */
package com.garsafen.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.eightbitlab.rxbus.Bus;
import com.garsafen.baselibrary.data.api.QueueFetchCarApi;
import com.garsafen.baselibrary.data.net.RetrofitFactory;
import com.garsafen.baselibrary.data.protocol.BaseResp;
import com.garsafen.baselibrary.data.protocol.GetSomeSimpleResp;
import com.garsafen.baselibrary.event.QueueFetchCarEvent;
import com.garsafen.baselibrary.utils.AppPrefsUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description : Service的轮询
 * <p>
 */
public class QueueFetchCarService extends Service {

    /**
     * Static and rewritten by every start command; the timer reads it on each tick, so a later
     * start changes which car the next request asks about.
     */
    private static RequestBody requestBody;
    private Subscription subscription;


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        /**
         * 取出传递的车辆信息id，生成请求体，用于后面的轮询请求。
         * A sticky restart after the process was killed brings no intent, so no car to ask about.
         */
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String carInfoId = intent.getStringExtra("key_car_info_id");
        // The raw id string becomes the whole request body, sent under a JSON media type.
        requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), carInfoId);
        // startId counts start requests for this service instance, so only the first one starts
        // the timer; repeat starts only replace the request body.
        if (startId == 1) {
            startFetching();
        }
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * 开始轮询部分
     */
    private void startFetching() {
        // The first tick comes five seconds after subscribing, then one every ten seconds,
        // delivered on the main thread.
        subscription = Observable.interval(5, 10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onError(Throwable e) {

                    }


                    @Override
                    public void onNext(Long tick) {
                        onTick(tick);
                    }


                    public void onTick(Long tick) {
                        fetchQueue(requestBody);
                    }
                });
    }


    private void fetchQueue(RequestBody rb) {
        RetrofitFactory.Companion.getInstance().create(QueueFetchCarApi.class)
                .fetchSomeSimpleOther(rb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResp<List<GetSomeSimpleResp>>>() {
                    @Override
                    public void onCompleted() {
                    }


                    @Override
                    public void onError(Throwable e) {
                    }


                    @Override
                    public void onNext(BaseResp<List<GetSomeSimpleResp>> baseResp) {
                        handleResponse(baseResp);
                    }


                    /**
                     * 处理response
                     */
                    public void handleResponse(BaseResp<List<GetSomeSimpleResp>> baseResp) {
                        Log.e("TAG", "onNext :" + baseResp.getResult());
                        if (baseResp.getCode() == 200 && baseResp.getIfsuccess()) {
                            for (GetSomeSimpleResp resp : baseResp.getResult()) {
                                if (resp.getStatus() == 3) {
                                    removeCarId(resp.getCarInfoId());
                                }

                                // A non-empty getSome() ends polling: the car is dropped, the
                                // event carries the id, that string, the licence and the park
                                // name, and then the timer and the service stop.
                                if (resp.getSome().length() > 0) {
                                    removeCarId(resp.getCarInfoId());
                                    Bus.INSTANCE.send(new QueueFetchCarEvent(resp.getCarInfoId(), resp.getSome(), resp.getLicence(), resp.getParkName()));
                                    cancelSubscription();
                                    stopSelf();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Removes the id together with its trailing comma, so ids must be stored as "id," entries. For
     * example, "a1,b2," minus b2 leaves "a1,", which is saved. Removing the last id leaves
     * nothing, so the entry is deleted and the polling and the service stop.
     */
    private void removeCarId(String carId) {
        String ids = AppPrefsUtils.INSTANCE.getString("");
        String leftIds = ids.replace(carId + ",", "");
        if (!leftIds.equals("")) {
            AppPrefsUtils.INSTANCE.saveString("", leftIds);
        } else {
            cancelSubscription();
            stopSelf();
            AppPrefsUtils.INSTANCE.removeString("");
        }
    }


    private void cancelSubscription() {
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "");
        cancelSubscription();
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
