/*
 * Provides the shared screen for the network request lists: subclasses supply the rows through
 * getProblems, and this class handles display and interaction. onCreate sets the layout and calls
 * initList. initList binds ProblemsAdapter to the items list, runs getProblems on the IO
 * dispatcher, and then adds the rows on the main thread. Tapping a row opens NetDetailActivity
 * with the request's pretty JSON. A long press copies the request as a curl command.
 */
package com.dalveren.apm.ui.net

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalveren.apm.base.api.net.NetRequest
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.string.StringBuilderPool
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.filecache.service.common.ThreadLocalDateFormat
import com.dalveren.apm.net.process.NetProcessInfo
import com.dalveren.apm.net.record.isRecordable
import com.dalveren.apm.ui.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class NetProblemsActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "NetProblemsActivity"

        /**
         * Held in the companion, so every list screen shares it. toItem uses it to turn startTime
         * into a row's time text.
         */
        private val dateFormat = ThreadLocalDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * This list is the adapter's own data list. It starts empty and is changed only on the main
     * thread in initList, so rows appear only after loading finishes.
     */
    private val items = arrayListOf<NetProblemsItem>()

    private fun copyCurl(netProcessInfo: NetProcessInfo) {
        val curl = netProcessInfo.toCurl()
        copyToClipboard(curl)
        ApmLog.debug(TAG, "copyCurl() >>> curl: $curl")
    }

    /**
     * If the clipboard service is not a ClipboardManager, nothing is copied, but the toast still
     * appears.
     */
    private fun copyToClipboard(curl: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText("Curl", curl))
        Toast.makeText(this, "Curl copied!", Toast.LENGTH_SHORT).show()
    }

    /**
     * Public so subclasses can map their cached or logged entries. A null url becomes "". content
     * holds the full pretty-printed JSON sent to the detail screen, and rawData keeps the source
     * object for the curl copy.
     */
    fun toItem(netProcessInfo: NetProcessInfo): NetProblemsItem {
        val netInfo = netProcessInfo.netInfo
        return NetProblemsItem(
            dateFormat.formatTime(netInfo.startTime),
            netInfo.startTime,
            netInfo.url ?: "",
            buildSummary(netProcessInfo),
            GsonHolder.prettyGson.toJson(netProcessInfo),
            getBackgroundColor(netInfo),
            netInfo.status.statusCode,
            netInfo.cost.totalCost,
            netProcessInfo.method,
            netProcessInfo
        )
    }

    /**
     * Called from a background coroutine, so implementations must not touch views. Returning null
     * leaves the list empty.
     */
    abstract fun getProblems(): Sequence<NetProblemsItem>?

    private fun buildSummary(obj: NetProcessInfo): String {
        val stringBuilder = StringBuilderPool(128).obtainBuilder()
        val netInfo = obj.netInfo
        // The first line always looks like "status=200 | error=0 | returnCode=0".
        stringBuilder.append("status=").append(netInfo.status.statusCode).append(" | ")
            .append("error=").append(netInfo.status.errorCode).append(" | ")
            .append("returnCode=").append(netInfo.status.returnCode)
        val dstIp = netInfo.dstIp
        // The byte count and address are added on a new CRLF line only when dstIp is non-empty.
        // This gives, for example, "bytes=512" and then "ip=" plus the address.
        if (!dstIp.isNullOrEmpty()) {
            stringBuilder.append("\r\n")
                .append("bytes=").append(netInfo.sendBodyBytes).append("\r\n")
                .append("ip=").append(dstIp)
        }
        return stringBuilder.toString()
    }

    private fun getBackgroundColor(netInfo: NetRequest): Int {
        // Recordable requests get a lavender row and all others a light red row.
        return if (netInfo.isRecordable()) {
            Color.parseColor("#D8D8EB")
        } else {
            Color.parseColor("#FFECEC")
        }
    }

    private fun initList() {
        val adapter = ProblemsAdapter(this, items, createJumpListener())
        val recyclerView = findViewById<RecyclerView>(R.id.rv_problems)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Load on a background thread, then publish the items on the main thread.
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // A null result adds nothing and leaves the list empty.
            getProblems()?.let {
                withContext(ApmDispatchers.mainHandler) {
                    items.addAll(it)
                    // items is empty before this, since initList runs once per instance. The range
                    // from 0 to items.size therefore covers exactly the new rows.
                    adapter.notifyItemRangeInserted(0, items.size)
                }
            }
        }
    }

    /**
     * The detail screen reads the row's JSON content from the "DETAIL_INFO" extra.
     */
    private fun createJumpListener(): (data: NetProblemsItem) -> Unit {
        return {
            startActivity(Intent(this, NetDetailActivity::class.java).putExtra("DETAIL_INFO", it.content))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problems)
        initList()
    }

    /**
     * Read from the launching intent on every access. If the extra is absent, the subclasses
     * return no problems.
     */
    val moduleName: String?
        get() = intent.getStringExtra("moduleName")

    /**
     * An inner class, so the long-press handler can call the enclosing activity's copyCurl.
     */
    inner class ProblemsAdapter(
        val activity: Activity,
        val dataList: ArrayList<NetProblemsItem>,
        val jumpCallback: (NetProblemsItem) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val root = LayoutInflater.from(activity).inflate(R.layout.rv_item_net_problems, parent, false)
            return ItemViewHolder(root)
        }

        @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        @SuppressLint("SetTextI18n", "CutPasteId")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only ItemViewHolder is ever created by onCreateViewHolder, so this guard never skips
            // a real row.
            if (holder !is ItemViewHolder) { return }
            val problemsItem = dataList[position]
            // Both listeners are set again on every bind, so a recycled view always acts on its
            // current item.
            holder.itemView.setOnClickListener {
                jumpCallback.invoke(problemsItem)
            }
            // Long press copies the request as a curl command.
            holder.itemView.setOnLongClickListener {
                copyCurl(problemsItem.rawData)
                true
            }

            val shapeGreen = holder.itemView.findViewById(R.id.iv_apm_problems_shape_green) as TextView
            val shapeRed =  holder.itemView.findViewById(R.id.iv_apm_problems_shape_red) as TextView
            // A status code of -1 shows a red "Failed" badge, and any other code, such as 404,
            // shows that number on a green badge. Each branch hides the other badge, because a
            // recycled view may still show the old one.
            if (problemsItem.statusCode == -1) {
                shapeRed.text = "Failed"
                shapeRed.visibility = View.VISIBLE
                shapeGreen.visibility = View.GONE
            } else {
                shapeGreen.text = problemsItem.statusCode.toString()
                shapeGreen.visibility = View.VISIBLE
                shapeRed.visibility = View.GONE
            }
            // A timeCost of 350 is shown as "350ms".
            holder.itemView.findViewById<TextView>(R.id.tv_apm_problems_timeCost).text = "${problemsItem.timeCost}ms"
            holder.itemView.findViewById<TextView>(R.id.tv_apm_problems_httpType).text = problemsItem.httpType
            holder.itemView.findViewById<TextView>(R.id.tv_apm_problems_time).text = problemsItem.timeStr
            holder.itemView.findViewById<ConstraintLayout>(R.id.cl_apm_problems_content).background = ColorDrawable(problemsItem.blockColor)
            holder.itemView.findViewById<TextView>(R.id.tv_apm_problems_type).text = problemsItem.type
            holder.itemView.findViewById<TextView>(R.id.tv_apm_problems_content).text = problemsItem.preview
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

    }

    /**
     * Holds no view references, so each bind looks up its views again with findViewById.
     */
    class ItemViewHolder(item: View) : RecyclerView.ViewHolder(item)

}
