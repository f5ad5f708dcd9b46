/*
 * Request payload with an id array; data-class equality compares array references, not contents.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaOnlyIdsRequest(val ids: Array<String>)
