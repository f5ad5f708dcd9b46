package com.dalveren.react.sdk.bridge.protocol

/**
 * Asks whether the app runs on an emulator.
 */
class EmulatorDetectionRequest
