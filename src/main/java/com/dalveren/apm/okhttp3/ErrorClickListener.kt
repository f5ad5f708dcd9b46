/*
 * Debug-panel button handler that opens the okhttp HTTP error log through the given debug view
 * API; the clicked view is unused.
 */
package com.dalveren.apm.okhttp3

import android.view.View

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.ui.IDebugViewApi

/**
 * 模块按钮调试功能，查看http错误记录
 */
class ErrorClickListener(val api: IDebugViewApi) : View.OnClickListener {
    override fun onClick(v: View) {
        api.showNetLog(ApmContext.appContext, "okhttp")
    }
}
