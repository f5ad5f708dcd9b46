/*
 * Request payload carrying a single id string, kept intact by @Keep.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaGetStatusRequest (val id:String)
