/*
 * Fixed MessageType values 0 to 3; MessageExecutionInfo defaults its type to typeThree.
 */
package com.dalveren.apm.looper.meta

object MessageTypes {
    /**
     * 非主线程类型消息
     */
    val typeZero = MessageType(0)

    /**
     * 主线程系统类型消息
     */
    val typeOne = MessageType(1)

    /**
     * 主线程应用类型消息
     */
    val typeTwo = MessageType(2)

    /**
     * 不因该出现的隐藏类型消息
     */
    val typeThree = MessageType(3)
}
