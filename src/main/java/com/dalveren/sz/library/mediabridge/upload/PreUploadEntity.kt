/*
 * Holds one integer bizId; @Keep keeps the class intact during code shrinking.
 */
package com.dalveren.sz.library.mediabridge.upload

import androidx.annotation.Keep

@Keep
data class PreUploadEntity(val bizId: Int)
