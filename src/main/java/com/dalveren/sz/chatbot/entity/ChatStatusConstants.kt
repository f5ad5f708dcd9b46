/*
 * Groups five integer status codes, 10 through 50, in the companion of a source-retained
 * annotation.
 */
package com.dalveren.sz.chatbot.entity

@Retention(AnnotationRetention.SOURCE)
annotation class ChatStatusConstants {
    companion object Codes {
        const val CODE_10 = 10
        const val CODE_20 = 20
        const val CODE_30 = 30
        const val CODE_40 = 40
        const val CODE_50 = 50
    }
}
