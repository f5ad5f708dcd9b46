/*
 * Contract reporting whether a non-null log message counts as sensitive.
 */
package com.dalveren.bke.lib.log.sensitive;

import androidx.annotation.NonNull;

/**
 * 是否是敏感信息
 */
public interface SensitiveChecker {

    boolean isSensitive(@NonNull String logMsg);

}
