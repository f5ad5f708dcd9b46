/*
 * Request payload carrying one timestamp; @Keep stops shrinkers from renaming its field.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaCleanWithTimeRequest(val timestamp: Long)
