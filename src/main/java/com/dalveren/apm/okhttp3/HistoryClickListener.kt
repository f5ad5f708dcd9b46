/*
 * Debug-panel button handler that opens the okhttp HTTP request history through the given debug
 * view API; the clicked view is unused.
 */
package com.dalveren.apm.okhttp3

import android.view.View

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.ui.IDebugViewApi

/**
 * 模块按钮调试功能：查看http请求记录
 */
class HistoryClickListener(val api: IDebugViewApi) : View.OnClickListener {
    override fun onClick(v: View) {
        api.showNetHistory(ApmContext.appContext, "okhttp")
    }
}
