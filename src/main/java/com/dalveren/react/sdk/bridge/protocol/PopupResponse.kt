package com.dalveren.react.sdk.bridge.protocol

/**
 * The button a popup was closed with (action).
 */
class PopupResponse private constructor(val action: Int) {

    /**
     * Builds a PopupResponse.
     */
    class Builder {
        private var action = 0

        fun action(action: Int): Builder {
            this.action = action
            return this
        }

        fun build(): PopupResponse = PopupResponse(action)
    }
}
