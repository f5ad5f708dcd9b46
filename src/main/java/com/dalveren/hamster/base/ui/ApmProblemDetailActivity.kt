/*
 * Shows text passed in an intent extra in one TextView; show() starts it through ActivityLauncher,
 * and each lifecycle callback wraps its super call between ActivityLifecycleManager begin and end
 * calls.
 */
package com.dalveren.hamster.base.ui

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.hamster.base.R
import com.dalveren.hamster.base.utils.ActivityLauncher

/**
 * SDK 内部希望以独立的 Activity 页面展示的内容，使用本 Activity 来配合显示
 */
class ApmProblemDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_apm_problem_detail)

        val detail = intent.getStringExtra(EXTRA_DETAIL_INFO)
        // The two-backslash form is replaced first: for the text a\\nb this yields a, newline, b,
        // whereas replacing \n first would leave a stray backslash before the newline. A missing
        // extra sets the text to null.
        findViewById<TextView>(R.id.tv_apm_problem_detail).text =
            detail?.replace("\\\\n", "\n")?.replace("\\n", "\n")

        // Called after the layout is set, so the create span includes inflation and text binding.
        ActivityLifecycleManager.createEnd(this)
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    companion object {
        const val EXTRA_DETAIL_INFO = "DETAIL_INFO"

        fun show(ctx: Context, msg: String) {
            ActivityLauncher.startActivity(ctx, ApmProblemDetailActivity::class.java) {
                putExtra(EXTRA_DETAIL_INFO, msg)
            }
        }
    }
}
