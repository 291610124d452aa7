/*
 * Runs a subclass's run() on a private single-thread scheduled executor. start() clears the stop
 * flag and then queues this task once with no delay, so any repetition must come from run()
 * looping until isStopped() is true. A second start() while run() is still busy begins only after
 * the first run returns.
 */
package com.garsafen.baselibrary.poller;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Description : 轮询请求类的基类
 * <p>
 */
public abstract class BaseRollPoller implements Runnable {

    protected long timeout;
    protected long interval;
    /**
     * volatile lets a stop() made on another thread reach the loop running on the executor thread.
     */
    protected volatile boolean stopped = false;//轮询是否停止的一个标识
    protected ScheduledExecutorService executor;//定时调度任务的线程池


    protected BaseRollPoller(long timeout, long interval) {
        this.timeout = timeout;
        this.interval = interval;
        executor = Executors.newSingleThreadScheduledExecutor();//初始化一个线程池（线程池中只有一个线程）
    }


    /**
     * 启动轮询的开始方法（调用线程池的schedule方法继续轮询的任务调度，第二个参数:首次执行任务前的延迟；第三个参数：表示上面time值的时间单位）
     */
    protected void start() {
        clearStopped();
        //启动轮询的task
        executor.schedule(this, 0, TimeUnit.SECONDS);
    }


    /**
     * 停止轮询的方法
     */
    protected void stop() {
        if (!stopped) {
            stopped = true;
        }
    }


    /**
     * 是否停止的标识的布尔值返回方法
     */
    public boolean isStopped() {
        return stopped;
    }


    /**
     * 在子类中调用，清除停止的标记
     */
    public void clearStopped() {
        stopped = false;
    }


    @Override
    public void run() {
    }

}
