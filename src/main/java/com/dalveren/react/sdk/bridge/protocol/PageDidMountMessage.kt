/*
 * Payload of a page-did-mount notification; reactTag defaults to -1.
 */
package com.dalveren.react.sdk.bridge.protocol

data class PageDidMountMessage(val reactTag: Int = -1)
