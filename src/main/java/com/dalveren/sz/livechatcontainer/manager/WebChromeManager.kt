package com.dalveren.sz.livechatcontainer.manager

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.FilePickerChromeClient
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.FilePickerController

/**
 * Gives the chat page its chrome client: camera and microphone grants, and the file chooser for
 * `<input type=file>`, handled by one file picker per page.
 */
class WebChromeManager : WebPageBinding() {
    private var filePicker: FilePickerController? = null

    /**
     * Created on first use from the attached page's activity, so attach must run first.
     */
    fun requireFilePicker(): FilePickerController {
        return filePicker ?: FilePickerController(activity!!).also { filePicker = it }
    }

    fun createWebChromeClient(): WebChromeClient {
        return object : FilePickerChromeClient(activity!!.applicationContext) {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                requireFilePicker().openFileChooserMulti(
                    filePathCallback,
                    fileChooserParams?.acceptTypes ?: emptyArray()
                )
                return true
            }
        }
    }
}
