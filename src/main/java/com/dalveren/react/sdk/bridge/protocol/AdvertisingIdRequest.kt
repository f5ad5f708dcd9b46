package com.dalveren.react.sdk.bridge.protocol

/**
 * Asks for the advertising id.
 */
class AdvertisingIdRequest
