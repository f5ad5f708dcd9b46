/*
 * Callback invoked with heap size, heap rate and a dump file path.
 */
package com.dalveren.apm.base.api.ceiling

interface MemoryCeilingObserver {
    fun onCeilingReached(heapSize: Long, heapRate: Double, dumpFilePath: String)
}
