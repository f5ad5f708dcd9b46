/*
 * Lists the IO close leak records held by IOCloseLeakMonitor.leakList in a RecyclerView. Each
 * record is one newline-separated string. Its row shows the position, a shortened first line and
 * the next three lines. Tapping a row opens ApmProblemDetailActivity with the full record. The
 * activity's problemList and the adapter share one list, so initList copies the records into it
 * inside a coroutine and then reports the insert to the adapter.
 */
package com.dalveren.apm.ui.io

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.io.monitor.IOCloseLeakMonitor
import com.dalveren.apm.ui.ApmProblemDetailActivity
import com.dalveren.apm.ui.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class IOCloseLeakActivity : AppCompatActivity() {


    class LeakViewHolder(item: View) : RecyclerView.ViewHolder(item)

    /**
     * leakList is the same ArrayList the activity fills, so items added there appear once the
     * adapter is notified.
     */
    class LeakAdapter(val activity: Activity,val leakList: ArrayList<String>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return leakList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeakViewHolder {
            return LeakViewHolder(
                LayoutInflater.from(activity)
                    .inflate(R.layout.rv_item_io_leak, parent, false)
            )

        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is LeakViewHolder) {
                return
            }
            val leakInfo = leakList[position]
            holder.itemView.setOnClickListener {
                ApmProblemDetailActivity.show(activity, leakInfo)
            }
            // The zero-based row position is written into this TextView as the row number.
            holder.itemView.findViewById<TextView>(R.id.iv_shape_red)
                .text = position.toString()

            val infoArr = leakInfo.split("\n")
            if (infoArr.size >= 1) {
                var content = infoArr[0]
                // Text up to the first colon and one more character is dropped, e.g. "Leak:
                // stream" has the colon at 4, 6 < 12, so the title is "stream"; a colon at 0 or
                // too near the end leaves the line whole.
                val index = content.indexOf(':')
                if (index > 0 && index + 2 < content.length) {
                    content = content.substring(index + 2)
                }

                holder.itemView.findViewById<TextView>(R.id.strack_trace_title).let {
                    it.text = content
                }
            }
            // A recycled row clears the stack lines this item has no data for.
            holder.itemView.findViewById<TextView>(R.id.strack_trace_one).text = infoArr.getOrElse(1) { "" }
            holder.itemView.findViewById<TextView>(R.id.strack_trace_two).text = infoArr.getOrElse(2) { "" }
            holder.itemView.findViewById<TextView>(R.id.strack_trace_three).text = infoArr.getOrElse(3) { "" }
        }
    }

    /**
     * Owned by this activity and handed to LeakAdapter by reference; it is only filled by the
     * coroutine in initList.
     */
    private val problemList = ArrayList<String>()

    private fun initList() {
        val adapter = LeakAdapter(this, problemList)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_problems)
        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.adapter = adapter

       // The copy and the insert notice run in the same coroutine, so the adapter never sees new
       // items without being told. The range starts at 0 because problemList is empty before this
       // call. addAll copies only the records present at that moment, so later leaks do not appear
       // until the screen is opened again.
       GlobalScope.launch(ApmDispatchers.mainHandler) {
           problemList.addAll(IOCloseLeakMonitor.leakList)
           adapter.notifyItemRangeInserted(0, problemList.size)
       }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problems)
        initList()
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

}
