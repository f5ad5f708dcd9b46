/*
 * Shows ButtonItem entries as a vertical RecyclerView of buttons, each labelled with the item's
 * content and wired to its itemClickListener. The inner adapter reads the shared buttons list
 * directly, so the add methods append to that list and then tell the adapter which range was
 * inserted. init must run before any add call because recyclerView and adapter are lateinit.
 */
package com.dalveren.apm.ui.window.big

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.apm.base.api.ui.ButtonItem
import com.dalveren.apm.ui.R

class ButtonPageView {

    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: ButtonAdapter
    private val buttons = ArrayList<ButtonItem>()

    /**
     * 添加一个按钮
     */
    fun addButton(button: ButtonItem) {
        // The size captured before appending is where the new row lands, so with 3 existing
        // buttons the new one goes to position 3.
        val pos = buttons.size
        buttons.add(button)
        adapter.notifyItemInserted(pos)
    }

    /**
     * 添加多个按钮
     */
    fun addButtons(buttons: List<ButtonItem>) {
        val pos = this.buttons.size
        this.buttons.addAll(buttons)
        // The start is the old size and the count is the added size: 3 existing plus 2 new
        // notifies positions 3 and 4, and an empty list notifies a zero-length range.
        adapter.notifyItemRangeInserted(pos, buttons.size)
    }

    fun init(context: Context, rootView: View) {
        // RecyclerView 负责显示按钮列表
        recyclerView = rootView.findViewById(R.id.recycler_view)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = manager

        adapter = ButtonAdapter(context)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(ScrollListener())
    }

    inner class ButtonAdapter(private val context: Context) : RecyclerView.Adapter<ButtonViewHolder>() {

        override fun getItemCount(): Int {
            return buttons.size
        }

        override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
            val buttonItem = buttons[position]
            holder.button.text = buttonItem.content
            // The listener is set on every bind because a recycled holder may still carry an
            // earlier item's listener.
            holder.button.setOnClickListener(buttonItem.itemClickListener)
        }

        @SuppressLint("InflateParams")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
            return ButtonViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_debug_tool, null)
            )
        }
    }

    inner class ButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val button: Button = itemView.findViewById(R.id.btn_item)

    }

}
