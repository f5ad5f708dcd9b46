/*
 * Callback that receives a non-null file path through report.
 */
package com.dalveren.bke.lib.log.sensitive;

import androidx.annotation.NonNull;

/**
 * 敏感信息监听器
 */
public interface SensitiveListener {

    void report(@NonNull String filePath);

}
