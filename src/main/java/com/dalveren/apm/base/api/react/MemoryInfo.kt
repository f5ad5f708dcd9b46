/*
 * Reports total and free memory for Gson; the JS heap size is optional and null by default.
 */
package com.dalveren.apm.base.api.react

import com.google.gson.annotations.SerializedName

data class MemoryInfo(
        @SerializedName("total_memory")
        var totalMemory: Long,
        @SerializedName("free_memory")
        var freeMemory: Long,
        @SerializedName("js_heap_size")
        var jsHeapSize: Long? = null
)
