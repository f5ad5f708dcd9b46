/*
 * Immutable value that pairs a page id with whether the page is transparent.
 */
package com.dalveren.hamster.base.apm.api.activity

data class PageTrackingInfo(val pageId: String, val isTransparent: Boolean)
