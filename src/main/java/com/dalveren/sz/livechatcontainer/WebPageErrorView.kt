/*
 * Shows an error panel with an image, a title, a message and a retry button, and picks
 * network-error or page-error content from the networkConnect flag. Callers set networkConnect
 * and, if they want, the two images, then call updateErrorContent on the main thread. Changes to
 * those fields show nothing until that call is made.
 */
package com.dalveren.sz.livechatcontainer

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.MainThread
import androidx.core.content.res.ResourcesCompat

class WebPageErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * With the default of true, updateErrorContent picks the page-error texts and webErrorImage.
     */
    var networkConnect: Boolean = true

    private val errorImageView: ImageView
    private val errorTitleView: TextView
    private val errorMessageView: TextView
    private val retryButton: View

    var networkErrorImage: Drawable?
    var webErrorImage: Drawable?

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater
        inflater?.inflate(R.layout.web_page_error_view, this)

        errorImageView = findViewById(R.id.errorIv)
        errorTitleView = findViewById(R.id.errorTitleTv)
        errorMessageView = findViewById(R.id.errorMessageTv)
        retryButton = findViewById(R.id.retryBtn)
        networkErrorImage = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_web_error_120, null)
        // Both images start as the same drawable. Assigning a new value to one field later leaves
        // the other unchanged.
        webErrorImage = networkErrorImage
    }

    fun setOnRetryClickListener(onClickListener: OnClickListener) {
        // Only the retry button responds, and the listener receives that button as its View
        // argument.
        retryButton.setOnClickListener(onClickListener)
    }

    @MainThread
    fun updateErrorContent() {
        if (!networkConnect) {
            errorImageView.setImageDrawable(networkErrorImage)
            errorTitleView.setText(R.string.sp_web_network_error_title)
            errorMessageView.setText(R.string.sp_web_network_error_message)
        } else {
            errorImageView.setImageDrawable(webErrorImage)
            errorTitleView.setText(R.string.sp_web_error_title)
            errorMessageView.setText(R.string.sp_web_error_message)
        }
    }
}
