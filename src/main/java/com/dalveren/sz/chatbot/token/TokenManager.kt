/*
 * Holds the chat access token, its expiry time and a suffix, and runs a background heartbeat that
 * asks the registered TokenRefresher for a new token once expiry is five minutes away or less.
 * setToken stores the token, resets the retry budget to 3 and starts the heartbeat if it is
 * stopped. The heartbeat stops itself as soon as it requests a refresh, so the next successful
 * setToken starts it again. retryRefresh allows two more refresh requests before it stops the
 * heartbeat for good.
 */
package com.dalveren.sz.chatbot.token

import kotlin.concurrent.thread

object TokenManager {

    @Volatile
    private var accessToken: String? = null

    @Volatile
    private var expireTimeMillis: Long = 0L

    private var refresher: TokenRefresher? = null

    @Volatile
    private var heartbeatStopped = true

    private var heartbeatThread: Thread? = null

    private var retriesLeft = 3

    interface TokenRefresher {
        fun getToken()
    }

    fun getAccessToken(): String? {
        return accessToken
    }

    // 设置 Token 并启动心跳
    fun setToken(
        token: String?,
        remainingSeconds: Int?
    ) {
        if (token == null) {
            return
        }

        retriesLeft = 3
        accessToken = token
        remainingSeconds?.let {
            // A null remainingSeconds keeps the previous expiry; 600 gives now plus 600000 ms.
            expireTimeMillis = System.currentTimeMillis() + it * 1000
        }

        // 如果心跳停止，则启动
        if (heartbeatStopped) {
            startHeartbeat()
        }
    }

    fun clearToken() {
        accessToken = null
        tokenSuffix = null
        expireTimeMillis = 0L
    }

    fun setRefresher(invoker: TokenRefresher) {
        this.refresher = invoker
    }

    // 判断 Token 是否有效
    fun isTokenValid(): Boolean {
        return accessToken != null && expireTimeMillis - System.currentTimeMillis() > 0
    }

    // 返回剩余秒数
    fun getRemainingSeconds(): Int {
        // The result is negative once the token has expired and is truncated toward zero, so 1999
        // ms left gives 1.
        return ((expireTimeMillis - System.currentTimeMillis()) / 1000).toInt()
    }

    // 启动心跳线程
    private fun startHeartbeat() {
        heartbeatStopped = false
        heartbeatThread = thread(start = true) {
            while (!heartbeatStopped) {
                // Checks once per second and leaves the loop at the first wake-up after
                // heartbeatStopped is set.
                Thread.sleep(1000)
                refreshIfNearExpiry()
            }
        }
    }

    private fun refreshIfNearExpiry() {
        val remainingTime = expireTimeMillis - System.currentTimeMillis()
        // The limit is 300000 ms. After clearToken sets the expiry to 0, the remaining time is
        // negative, so the very next tick asks for a refresh.
        if (remainingTime <= 5 * 60 * 1000) { // 5分钟
            // Stopping before calling the refresher means each heartbeat run asks for at most one
            // refresh.
            heartbeatStopped = true
            refresher?.getToken()
        }
    }

    // 停止心跳
    fun stopHeartbeat() {
        heartbeatStopped = true
    }

    // 重试刷新 Token（调用外部刷新逻辑）
    fun retryRefresh() {
        // Starting from 3, the calls go 2 (refresh), then 1 (refresh), then 0 (stop), giving two
        // retries.
        retriesLeft--

        if (retriesLeft > 0) {
            refresher?.getToken()
        } else {
            heartbeatStopped = true
        }
    }

    @Volatile
    var tokenSuffix: String? = null
}
