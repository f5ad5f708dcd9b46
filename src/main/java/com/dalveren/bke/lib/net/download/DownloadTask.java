/*
 * Base for runnable download tasks, holding a cancel flag that other threads set and a retry
 * counter that callers count down.
 */
package com.dalveren.bke.lib.net.download;

abstract public class DownloadTask implements Runnable {

    /**
     * volatile so a cancle call made on another thread is seen by the thread running the task.
     */
    private volatile boolean cancle = false;

    private int retryTimes ;


    /**
     *  获取当前任务重试次数
     */
    public int getRetryTimes() {
        return retryTimes;
    }

    /**
     *  设置重试次数
     */
    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    /**
     * 减少重试次数
     */
    public void reduceRetryTimes() {
        // Floors the counter at zero: starting from 2, three calls give 1, 0, then 0.
        if (retryTimes <= 0){
            return;
        }
        retryTimes --;
    }


    /**
     * 取消当前任务（任务是否立即取消还是在合适地方取消，由任务自身实现来决定）
     */
    public void cancle() {
        cancle = true;
    }

    /**
     * 获取当前任务是否已经取消
     *
     * @return true 当前任务已经取消
     */
    public boolean isCancle() {
        return cancle;
    }
}
