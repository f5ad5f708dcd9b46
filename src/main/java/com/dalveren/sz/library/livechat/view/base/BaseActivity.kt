/*
 * Base FragmentActivity that sets the subclass's layout and then calls initViews during onCreate.
 * It also shows or cancels an optional confirmation dialog, but only while the activity is neither
 * finishing nor destroyed.
 */
package com.dalveren.sz.library.livechat.view.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dalveren.bke.lib.commonui.widget.CommonDialog

abstract class BaseActivity : FragmentActivity() {
    abstract fun initViews()

    abstract fun getLayoutId(): Int
    /**
     * Subclasses or callers assign this; while it is null, both dialog methods do nothing.
     */
    var confirmDialog: CommonDialog? = null

    open fun cancelDialog() {
        if (isActivityActive()) {
            confirmDialog?.let {
                if (it.isShowing) it.cancel()
            }
        }
    }

    fun isActivityActive(): Boolean {
        return !isFinishing && !isDestroyed
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews so that subclasses can look up their views
        // there.
        setContentView(getLayoutId())
        initViews()
    }

    fun showConfirmDialog() {
        // Posted to the UI thread so it can be called from background work; the activity state is
        // checked when the post runs, not when it is made.
        runOnUiThread {
            if (isActivityActive()) {
                confirmDialog?.let { dialog ->
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                }
            }
        }
    }
}
