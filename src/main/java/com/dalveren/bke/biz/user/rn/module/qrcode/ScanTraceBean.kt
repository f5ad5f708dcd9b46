/*
 * Holds one scan record: a model name, a scan type code, whether the scan succeeded, and its
 * duration.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode

data class ScanTraceBean(
    val modelName: String,
    val scanType: Int,
    val isSuccess: Boolean,
    val duration: Long
)
