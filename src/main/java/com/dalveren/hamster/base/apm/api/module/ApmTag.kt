/*
 * String tags for monitoring modules, kept as constants in the companion of a source-only
 * annotation.
 */
package com.dalveren.hamster.base.apm.api.module

/**
 * The tags for the HamsterModule
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY
)
annotation class ApmTag {
    /**
     * These are const values, inlined at each use, so they stay usable although SOURCE retention
     * drops the annotation after compilation.
     */
    companion object {
        const val ACTIVITY_TAG = "activity"
        const val STARTUP_TAG = "startup"
        const val OKHTTP_TAG = "okhttp"
        const val OKTCP_TAG = "oktcp"
        const val REACT_TAG = "react"
        const val FPS_TAG = "fps"
        const val STORAGE_TAG = "storage"
        const val FILEINFO_TAG = "fileinfo"
        const val ANR_TAG = "anr"
        const val BLOCK_TAG = "block"
        const val THREAD_TAG = "thread"
        const val LEAK_TAG = "leak"
    }
}
