package com.dalveren.live.functions;

import androidx.annotation.NonNull;

/**
 * 是函数Callable的简化版本.
 *
 * @param <T> 返回值类型
 * @see java.util.concurrent.Callable
 */
public interface Callable<T> {
    /**
     *
     * @return 返回值
     */
    @NonNull
    T call() throws Exception;
}
