/*
 * Contract mapping a non-null log message to a non-null masked string.
 */
package com.dalveren.bke.lib.log.sensitive;

import androidx.annotation.NonNull;

/**
 * 敏感信息替换接口
 */
public interface LogMasker {

    @NonNull
    String mask(@NonNull String logMsg);

}
