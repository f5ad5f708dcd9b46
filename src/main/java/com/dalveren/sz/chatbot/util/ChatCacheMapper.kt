/*
 * Converts between the in-memory chat state ChatDataEntity and the cached ChatLocalCacheEntity by
 * copying each field one by one. The only field that is translated is the status. toChatData and
 * toChatLocalCache switch between two code sets, and toChatLocalCacheRaw copies chat_status
 * unchanged. A round trip does not always give back the same status. Chat status 2 is stored as 40
 * and reads back as 1. A raw-copied status 1 is not 40, so toChatData turns it into 0.
 */
@file:JvmName("ChatCacheMapper")

package com.dalveren.sz.chatbot.util

import com.dalveren.sz.chatbot.entity.ChatDataEntity
import com.dalveren.sz.chatbot.entity.ChatLocalCacheEntity

fun toChatData(chatCacheData: ChatLocalCacheEntity): ChatDataEntity {
    return ChatDataEntity().apply {
        session_key = chatCacheData.sessionKey
        session_id = chatCacheData.sessionId
        chat_key = chatCacheData.chatKey
        queuing_avatar = chatCacheData.queuingAvatar
        agent_avatar = chatCacheData.agentAvatar
        pooling_domain = chatCacheData.poolingDomain
        // local cache status codes (40, 50, other) map to chat status codes (1, 3, 0)
        when (chatCacheData.status) {
            40 -> {
                chat_status = 1
            }
            50 -> {
                chat_status = 3
            }
            else -> {
                chat_status = 0
            }
        }
        // The Long count is narrowed with toInt, so values outside the Int range wrap around.
        this.status_num = chatCacheData.statusNum.toInt()
        this.isHas_show = chatCacheData.showFeedback
        this.isShow = chatCacheData.show
        this.chatAccessToken = chatCacheData.accessToken
        this.tokenSuffix = chatCacheData.tokenSuffix
        // A null remaining time leaves the field at whatever ChatDataEntity() starts with.
        chatCacheData.accessRemainTime?.let {
            this.chatAccessTokenRemainTime = it
        }
        this.channel = chatCacheData.channel
        this.queue_position_max = chatCacheData.queue_position_max
    }
}

fun toChatLocalCache(chatDataEntity: ChatDataEntity): ChatLocalCacheEntity {
    return ChatLocalCacheEntity(
        sessionKey = chatDataEntity.session_key,
        sessionId = chatDataEntity.session_id,
        chatKey = chatDataEntity.chat_key,
        queuingAvatar = chatDataEntity.queuing_avatar,
        agentAvatar = chatDataEntity.agent_avatar,
        poolingDomain = chatDataEntity.pooling_domain,
        // chat status codes (0, 1 or 2, other) map to local cache status codes (30, 40, 50)
        status = when (chatDataEntity.chat_status) {
            0 -> {
                30
            }
            // Both 1 and 2 map to 40, which is why status 2 cannot be recovered from the cache.
            1, 2 -> {
                40
            }
            else -> {
                50
            }
        },
        statusNum = chatDataEntity.status_num * 1L,
        showFeedback = chatDataEntity.isHas_show,
        show = chatDataEntity.isShow,
        accessToken = chatDataEntity.chatAccessToken,
        tokenSuffix = chatDataEntity.tokenSuffix,
        accessRemainTime = chatDataEntity.chatAccessTokenRemainTime,
        channel = chatDataEntity.channel,
        queue_position_max = chatDataEntity.queue_position_max
    )
}

/**
 * Unlike toChatLocalCache, the status keeps the chat code (for example 1, not 40), so readers of
 * this entry see chat codes rather than 30/40/50.
 */
fun toChatLocalCacheRaw(chatDataEntity: ChatDataEntity): ChatLocalCacheEntity {
    return ChatLocalCacheEntity(
        sessionKey = chatDataEntity.session_key,
        sessionId = chatDataEntity.session_id,
        chatKey = chatDataEntity.chat_key,
        queuingAvatar = chatDataEntity.queuing_avatar,
        agentAvatar = chatDataEntity.agent_avatar,
        poolingDomain = chatDataEntity.pooling_domain,
        status = chatDataEntity.chat_status,
        statusNum = chatDataEntity.status_num * 1L,
        showFeedback = chatDataEntity.isHas_show,
        show = chatDataEntity.isShow,
        accessToken = chatDataEntity.chatAccessToken,
        tokenSuffix = chatDataEntity.tokenSuffix,
        accessRemainTime = chatDataEntity.chatAccessTokenRemainTime,
        channel = chatDataEntity.channel,
        queue_position_max = chatDataEntity.queue_position_max
    )
}
