/*
 * Maps a response holder, or its bare data, from T to R; apply is Mapper's untyped entry.
 */
package com.dalveren.net.live;

import androidx.annotation.NonNull;

import com.dalveren.live.functions.Mapper;

public interface ResponseTransformer<T,R> extends Mapper {
    @NonNull ResponseHolder<R> transformHolder(@NonNull ResponseHolder<T> holder) throws Exception;

    @NonNull R transformData(@NonNull T t);

    @NonNull @Override Object apply(@NonNull Object t) throws Exception;
}
