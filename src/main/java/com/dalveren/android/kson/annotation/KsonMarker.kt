/*
 * Class-only marker annotation that is discarded at compile time.
 */
package com.dalveren.android.kson.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
public annotation class KsonMarker
