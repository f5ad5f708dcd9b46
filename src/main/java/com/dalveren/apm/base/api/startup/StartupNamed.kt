/*
 * Base type for StartupActivityNamed and StartupPageNamed, neither of which adds members of its
 * own.
 */
package com.dalveren.apm.base.api.startup

/**
 * 启动组件
 * 包括标识名
 */
interface StartupNamed {
    fun getName(): String
}
