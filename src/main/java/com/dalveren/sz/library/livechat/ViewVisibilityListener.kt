/*
 * Two callbacks, for a view being hidden and being shown.
 */
package com.dalveren.sz.library.livechat

interface ViewVisibilityListener {

    fun hideView()

    fun showView()
}
