/*
 * Shows one problem report as text in a single TextView, and the companion methods start this
 * screen with that text. showSpannable sends a CharSequence, which keeps its spans, and show sends
 * a plain String. onCreate uses the spannable extra first and falls back to the string, turning
 * its escaped line breaks into real ones. Each lifecycle override calls super between a matching
 * begin and end call on ActivityLifecycleManager.
 */
package com.dalveren.apm.ui

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.apm.base.utils.ActivityLauncher
import com.dalveren.apm.core.activity.ActivityLifecycleManager

class ApmProblemDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // createBegin is called before super.onCreate and createEnd after the text is set, so
        // layout inflation and extra parsing fall between the two calls.
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apm_problem_detail)

        // The spannable extra wins whenever present, even as an empty string; if neither extra
        // exists, body stays null and the TextView is left empty.
        var body : CharSequence? = intent.getCharSequenceExtra(EXTRA_SPANNABLE_DETAIL_INFO)

        val bodyString = intent.getStringExtra(EXTRA_DETAIL_INFO)

        val textView = findViewById<TextView>(R.id.tv_apm_problem_detail)
        if (body == null) {
            if (bodyString != null) {
                // Turn escaped "\n" sequences in the plain-text detail into real line breaks
                val replace = bodyString.replace("\\\\n", "\n")
                // This pass runs after the double-backslash one, so a two-backslash sequence
                // becomes one newline instead of a stray backslash followed by a newline.
                body = replace.replace("\\n", "\n")
            }
        }
        textView.text = body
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
        private const val EXTRA_SPANNABLE_DETAIL_INFO = "SPANNABLE_DETAIL_INFO"

         /**
          * A null msg is sent as "", so onCreate still finds this extra and never falls back to
          * the string extra.
          */
         fun showSpannable(ctx : Context , msg : CharSequence?) {
            ActivityLauncher.startActivity(
                ctx,
                ApmProblemDetailActivity::class.java,
            ) {
                it.putExtra(EXTRA_SPANNABLE_DETAIL_INFO, msg ?: "")
            }
        }

        fun show(ctx : Context , msg : String?) {
            ActivityLauncher.startActivity(
                ctx,
                ApmProblemDetailActivity::class.java,
            ) {
                it.putExtra(EXTRA_DETAIL_INFO, msg ?: "")
            }
        }
    }
}
