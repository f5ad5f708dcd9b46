/*
 * Holds mutable paging, progress and retry values for a chat page, with three integer state codes.
 */
package com.dalveren.sz.livechatcontainer

class ChatPageState {
    var position: Int = 0
    var count: Int = 0
    var total: Int = 0
    var progress: Int = 0
    var items: List<String>? = null
    var retryCount: Int = 0

    companion object {
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_FAILED = 2
    }
}
