package com.dalveren.sz.livechatcontainer.manager

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalveren.sz.livechatcontainer.DefaultWebPageView

/**
 * Pull-to-refresh for the chat page: a pull reloads the page through the attached view.
 */
class SwipeRefreshManager(private val layout: SwipeRefreshLayout) : WebPageBinding() {

    val isRefreshing: Boolean
        get() = layout.isRefreshing

    override fun attach(webPageView: DefaultWebPageView) {
        super.attach(webPageView)
        layout.setOnRefreshListener(webPageView)
    }

    fun setRefreshEnabled(enabled: Boolean) {
        layout.isEnabled = enabled
    }

    fun hideRefreshing() {
        layout.isRefreshing = false
    }
}
