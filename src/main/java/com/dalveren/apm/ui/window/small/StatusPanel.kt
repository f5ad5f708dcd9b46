/*
 * Shows one status row per module name in a supplied container. The row is inflated on the first
 * setStatus for that name and reused afterwards. init must set the context and container before
 * setStatus is called.
 */
package com.dalveren.apm.ui.window.small

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dalveren.apm.ui.R
import java.util.HashMap

class StatusPanel() {
    private lateinit var container: LinearLayout
    private lateinit var context: Context
    private val statusViews = HashMap<String, StatusHolder>()

    class StatusHolder(val root: View, val statusText: TextView)

    fun setStatus(moduleName: String, content: String) {
        val holder = statusViews[moduleName] ?: run {
            val root = LayoutInflater.from(context)
                .inflate(R.layout.item_debug_tool_status, null)
            container.addView(root)
            val text = root.findViewById<TextView>(R.id.tv_apm_status)
            val holder = StatusHolder(root, text)
            statusViews[moduleName] = holder
            holder
        }

        // Blank content, whether empty or whitespace only, hides the row instead of removing it,
        // so a later non-blank call shows the same row in its original position.
        if (content.isBlank()) {
            holder.root.visibility = View.GONE
        } else {
            holder.root.visibility = View.VISIBLE
            holder.statusText.text = content
            holder.statusText.setTextColor(0xFF29A600.toInt())
        }
    }

    fun init(context: Context, container: LinearLayout) {
        this.context = context
        this.container = container
    }
}
