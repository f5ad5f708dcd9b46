/*
 * Shows a loading overlay with a progress wheel inside either the file preview frame or the image
 * browser layout of an activity. show marks the overlay as active and builds it 400 ms later, so a
 * hide in that time means nothing appears. In linear mode the wheel shows percentage progress;
 * otherwise it spins under a text label. A second show is ignored until hide runs.
 */
package com.dalveren.sz.library.livechat.view.base

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixtefen.android.appkit.thread.MainThreadExecutor
import com.pnikosis.materialishprogress.ProgressWheel
import com.dalveren.sz.library.livechat.R

class LoadingProgress(private val mActivity: Activity) {

    private var loadingView: View? = null
    private var progressWheel: ProgressWheel? = null
    private var labelView: TextView? = null
    private var progressValue: Int = 0
    /**
     * True when no overlay is shown or pending; show and hide both return early when this is
     * already in the state they would set.
     */
    private var idle = true
    /**
     * Incremented by each accepted show, so a delayed build can tell whether a newer show has
     * replaced it.
     */
    private var showToken = 0

    enum class PageType {
        FILE_PAGE,
        IMAGE_PAGE
    }

    var linear = false
    private var cancellable = false

    fun setCancellable(isCancellable: Boolean) {
        cancellable = isCancellable
    }

    @JvmOverloads
    fun show(msg: String? = null, type: PageType) {
        if (!idle) return
        progressValue = 0
        idle = false
        val token = ++showToken
        MainThreadExecutor.getInstance().postDelayed(Runnable {
            // Stops if hide ran during the delay, a newer show took over, or the activity is
            // finishing. Example: show, hide, show within 400 ms makes showToken 2, so the first
            // runnable holds token 1 and quits.
            if (idle || token != showToken || mActivity.isFinishing) return@Runnable
            loadingView = View.inflate(mActivity, R.layout.loading_layout, null).also {
                progressWheel = it.findViewById<View>(R.id.progress_wheel) as ProgressWheel
                labelView = it.findViewById(R.id.label)
                // When cancellable is set, tapping anywhere on the overlay hides it.
                if (cancellable) {
                    it.setOnClickListener {
                        hide()
                    }
                }
            }

            progressWheel?.let { pw ->
                if (linear) {
                    pw.setLinearProgress(true)
                    pw.setInstantProgress(0f)
                } else {
                    if (!TextUtils.isEmpty(msg)) {
                        labelView?.text = msg
                    } else {
                        labelView?.setText(R.string.sp_label_loading)
                    }
                }
            }

            // Each show inflates a new view and adds it to the container, while hide only sets the
            // current view to GONE.
            when (type) {
                PageType.FILE_PAGE -> {
                    mActivity.findViewById<FrameLayout>(R.id.file_prev_view)
                        .addView(
                            loadingView,
                            FrameLayout.LayoutParams(-1, -1)
                        )
                }
                PageType.IMAGE_PAGE -> {
                    mActivity.findViewById<RelativeLayout>(R.id.browser)
                        .addView(
                            loadingView,
                            RelativeLayout.LayoutParams(-1, -1)
                        )
                }
            }

            loadingView!!.visibility = View.VISIBLE

            progressWheel?.let { pw ->
                if (!linear) {
                    pw.spin()
                }
            }
        }, 400)
    }

    /**
     * Progress only moves forward. Example: after 40, a call with 30 keeps 40, sets the wheel to
     * 0.4 and the label to "40%". Nothing happens before the first overlay has been built, because
     * progressWheel is null until then.
     */
    fun setProgress(progress: Int) {
        progressWheel?.let {
            progressValue = if (progressValue >= progress) progressValue else progress
            it.setProgress(progressValue / 100f)
            labelView!!.text = "$progressValue%"
        }
    }

    fun hide() {
        if (idle) return
        progressValue = 0
        // Setting idle here also cancels a build still waiting in the 400 ms delay.
        idle = true
        loadingView?.visibility = View.GONE
        progressWheel?.stopSpinning()
    }
}
