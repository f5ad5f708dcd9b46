/*
 * Shows toast messages. A plain message goes to the SDK's toast provider when one is registered,
 * and otherwise to a standard platform Toast. A message with an icon always uses a local Toast
 * whose view is inflated from a custom layout with that icon and the text. Failures while building
 * or showing a local toast are logged, not thrown.
 */
package com.dalveren.sz.library.livechat.utils

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.DrawableRes
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.library.livechat.LiveChatSdk
import com.dalveren.sz.library.livechat.R

object ToastUtils {
    /**
     * Inflates without a parent, so the layout's root layout params are not applied; a null
     * iconResId hides the icon view, and any other value is shown.
     */
    fun createToastView(
        activity: Activity,
        msg: String,
        iconResId: Int? = null
    ): View {
        return activity.layoutInflater.inflate(R.layout.sp_design_common_toast, null)
            .apply {
                val iconIv = findViewById<ImageView>(R.id.iconIv)
                iconIv.visibility = if (iconResId == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                iconResId?.let {
                    iconIv.setImageResource(it)
                }
                val msgTv = findViewById<TextView>(R.id.msgTv)
                msgTv.text = msg
            }
    }

    fun makeToast(
        context: Context,
        msg: String,
        duration: Int = Toast.LENGTH_SHORT,
        @DrawableRes iconResId: Int = 0,
        iconType: String = ""
    ) {
        val provider = LiveChatSdk.getToastProvider()
        // The provider handles only toasts without an icon; a nonzero iconResId goes to the local
        // custom toast even when a provider exists.
        if(provider != null && iconResId == 0) {
            LiveChatSdk.getToastProvider()?.showToast(
                context,
                msg,
                duration,
                iconType
            )
        }else {
            try {
                if (iconResId == 0) {
                    Toast.makeText(context, msg, duration).show()
                } else {
                    val toast = Toast(context).apply {
                        // The custom view needs an Activity for its layout inflater; if the
                        // context chain has no FragmentActivity, the Toast gets no custom view.
                        context.findFragmentActivity()?.apply {
                            setView(createToastView(this, msg, iconResId))
                        }
                        setDuration(duration)
                        // Here iconResId is always nonzero, so gravity resolves to
                        // FILL_HORIZONTAL.
                        setGravity(
                            if (iconResId == 0)
                                Gravity.CENTER else Gravity.FILL_HORIZONTAL, 0, 0
                        )
                    }
                    toast.show()
                }
            } catch (e: Exception) {
                LogProvider.getLogger().error("ToastManager", "makeToast error", e)
            }
        }
    }
}
