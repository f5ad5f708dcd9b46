package com.dalveren.live.functions;

import androidx.annotation.NonNull;

/**
 * 将一个{@link T}类型的对象映射为一个{@link R}类型的对象
 *
 * @param <T> 将被转换的类型
 * @param <R> 转换后的类型
 */
public interface Mapper<T, R> {
    /**
     * 获取转换后的对象
     * @param t 将被转换的对象
     *
     * @return 转换后的对象
     */
    @NonNull
    R apply(@NonNull T t) throws Exception;
}
