/*
 * Keeps one text line per module inside msg_container, grouped under a header for the current
 * process. setMessage finds or creates the process group and then the module's TextView, so later
 * calls only replace text. init must run first to set the container, context and dipScale.
 */
package com.dalveren.apm.ui.window.big

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.utils.ProcessUtil
import com.dalveren.apm.ui.R
import com.dalveren.apm.ui.window.WindowColors
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class MsgContainerController {
    /**
     * The name is resolved once on first use, and a null result falls back to "UnknownProcess";
     * every message from this object goes under that one name.
     */
    private val processName: String by fastLazy {
        ProcessUtil.getCachedProcessName(ApmContext.appContext) ?: "UnknownProcess"
    }


    private val textViewsByProcess = HashMap<String, HashMap<String, TextView>>()
    private val processLayouts = HashMap<String, LinearLayout>()
    private val processesSeen = ConcurrentHashMap<String, Boolean>()


    private lateinit var container: LinearLayout
    private lateinit var context: Context
    private var dipScale : Float = 0f

    private fun markProcess(p: String) {
        processesSeen[p] = true
    }

    private fun createProcessLayout(process: String): LinearLayout {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        val param = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // A top margin of 10 scaled by dipScale, for example 30 px at dipScale 3, separates
            // each process group from the view above it.
            setMargins(0, (dipScale * 10).toInt(), 0, 0)
        }

        TextView(context).apply {
            setTextColor(WindowColors.SHADOW_COLOR)
            textSize = WindowColors.INNER_PADDING
            text = "进程：$process"
            root.addView(this)

        }

        container.addView(root,param)

        processLayouts[process] = root

        return root
    }

    private fun getOrCreateTextView(process: String, textName: String): TextView {
        // On the first call for a process, the group layout and its empty module map are created
        // together, which the !! on the next line relies on.
        val root = processLayouts[process] ?: createProcessLayout(process).also {
            processLayouts[process] = it
            textViewsByProcess[process] = HashMap()
        }

        val views = textViewsByProcess[process]!!
        // For example, setMessage("cpu", "12%") followed by setMessage("cpu", "15%") creates one
        // TextView under the header and only changes its text the second time.
        return views[textName] ?: TextView(context).apply {
            setTextColor(WindowColors.UNSET_VALUE)
            textSize = WindowColors.INNER_PADDING
            root.addView(this)
            views[textName] = this
        }
    }

    private fun removeProcess(process: String) {
        val root = processLayouts[process]
        container.removeView(root)
        processLayouts.remove(process)
        textViewsByProcess.remove(process)
    }

    fun setMessage(moduleName: String, content: String) {
        val textView = getOrCreateTextView(processName, moduleName)
        textView.text = content
    }


    fun init(context: Context, rootView: View, dipScale: Float) {
        this.context = context
        this.container = rootView.findViewById(R.id.msg_container)
        this.dipScale = dipScale
    }
}
