package com.dalveren.apm.looper.meta

/**
 * Looper中的消息类型
 */
@JvmInline
value class MessageType(val type: Int)
