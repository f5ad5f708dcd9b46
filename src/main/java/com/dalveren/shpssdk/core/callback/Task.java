package com.dalveren.shpssdk.core.callback;

import java.util.HashMap;

/**
 * 任务接口
 */
public interface Task<T> {
    /**
     * 执行任务
     * @return 任务结果
     */
    T execute();

    /**
     * 获取任务类型
     * @return 任务类型
     */
    String getType();

    /**
     * 设置任务参数
     * @param params 参数
     */
    void setParams(HashMap<String,String> params);

    /**
     * 取消任务
     */
    void cancel();
}
