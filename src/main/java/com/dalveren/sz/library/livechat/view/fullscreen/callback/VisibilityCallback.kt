/*
 * Interface with one method that receives a visibility flag as a boolean.
 */
package com.dalveren.sz.library.livechat.view.fullscreen.callback

interface VisibilityCallback {
    fun onVisibilityChanged(isVisible: Boolean)
}
