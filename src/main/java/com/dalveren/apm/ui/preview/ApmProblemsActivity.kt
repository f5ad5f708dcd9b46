/*
 * Lists the APM problem records stored on disk as a scrollable list, newest first, and opens a
 * detail screen with a record's full text when a row is tapped. On create, initList attaches
 * ProblemsAdapter and starts a coroutine that walks the two cache roots on the IO dispatcher. It
 * turns every file into an ApmProblemsItem with a preview and a colour, then hands the list to the
 * main thread. The adapter reads the shared items list, which is only filled on the main thread,
 * and onDestroy cancels the load job.
 */
package com.dalveren.apm.ui.preview

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.cache.ApmCache
import com.dalveren.apm.base.string.StringBuilderPool
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.ui.ApmProblemDetailActivity
import com.dalveren.apm.ui.R

import java.io.File
import java.io.FileReader

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApmProblemsActivity : AppCompatActivity() {

    /**
     * Reads the whole file as text, so content keeps the full record for the detail screen while
     * preview is cut from it. The file's name is passed through as the item's time string, and
     * lastModified becomes its sort key.
     */
    private fun addDetailItem(
        detailFile: File,
        dataList: ArrayList<ApmProblemsItem>,
        firstTierName: String,
        apmType: String
    ) {
        val fileReader = FileReader(detailFile)
        val content = fileReader.use { it.readText() }
        val preview = extractPreview(content)
        dataList.add(
            ApmProblemsItem(
                firstTierName, detailFile.lastModified(), apmType, preview, content, colorForType(apmType)
            )
        )
    }

    private val items = ArrayList<ApmProblemsItem>()

    /**
     * Held so that onDestroy can cancel the load started in initList.
     */
    private var loadJob: Job? = null

    private fun initList() {
        val adapter = ProblemsAdapter()
        val listView = findViewById<RecyclerView>(R.id.rv_problems)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        // The scan runs off the main thread, and items is only changed inside the withContext
        // block on the main handler, so the adapter never sees it change while binding. Since
        // items is empty before this, inserting from 0 for items.size rows covers every loaded
        // row.
        loadJob = GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            val loadedItems = collectItems()
            withContext(ApmDispatchers.mainHandler) {
                items.addAll(loadedItems)
                adapter.notifyItemRangeInserted(0, items.size)
            }
        }
    }

    private fun collectItems(): ArrayList<ApmProblemsItem> {
        val dataList = ArrayList<ApmProblemsItem>()
        // The non-short-circuit or makes both roots scan even when the first has entries.
        // scanDirectory returns false once it has looked through entries, so the sort runs when at
        // least one root had any, and is skipped when both are missing or empty and nothing was
        // added.
        if (!scanDirectory(ApmCache.ROOT_CACHE_PATH, dataList) or
            !scanDirectory(ApmCache.ROOT_DATA_PATH, dataList)
        ) {
            dataList.sortWith(TimeComparator)
        }
        return dataList
    }

    /**
     * Expects root/type/file or root/type/subdir/file, and the type directory's name becomes the
     * item type. Returns true when the root is missing, cannot be listed or is empty, and false
     * otherwise.
     */
    private fun scanDirectory(apmDir: String, dataList: ArrayList<ApmProblemsItem>): Boolean {
        val file = File(apmDir)
        if (!file.exists()) {
            return true
        }
        val listFile = file.listFiles() ?: return true
        if (listFile.isEmpty()) {
            return true
        }
        listFile.forEach { typeDir ->
            val apmType = typeDir.name
            // listFiles gives null for a plain file, so a file lying directly under the root is
            // skipped.
            typeDir.listFiles()?.forEach { subDetailEntry ->
                if (subDetailEntry.isDirectory) {
                    // Files one level down are added with the same type as files placed directly
                    // in the type directory.
                    subDetailEntry.listFiles()?.forEach { detailFile ->
                        addDetailItem(detailFile, dataList, detailFile.name, apmType)
                    }
                } else {
                    addDetailItem(subDetailEntry, dataList, subDetailEntry.name, apmType)
                }
            }
        }
        return false
    }

    /** Heuristic preview extraction; falls back to first 100 chars. */
    private fun extractPreview(content: String): String {
        val lines = content.lines()
        var marker = -1
        lines.forEachIndexed { index, line ->
            if (line.contains("content")) marker = index + 1
        }
        // The last "Stack" line is used only when no line contains "content".
        if (marker < 0) {
            lines.forEachIndexed { index, line ->
                if (line.contains("Stack")) marker = index + 1
            }
        }
        return if (marker < 0) {
            content.substring(0, Math.min(100, content.length))
        } else {
            val preview = StringBuilderPool(512).obtainBuilder()
            // Takes up to six lines, each followed by a newline; getOrNull stops the loop from
            // reading past the last line.
            for (i in 0..5) {
                lines.getOrNull(marker + i)?.let { line ->
                    preview.append(line).append("\n")
                }
            }
            preview.toString()
        }
    }

    private fun colorForType(type: String): Int {
        val resources = ApmContext.appContext.resources
        // Unknown types fall back to grey, so a new type directory still shows, only uncoloured.
        val resId = when (type) {
            "block" -> android.R.color.holo_green_light
            "memory_leak" -> android.R.color.holo_red_light
            "crash" -> android.R.color.holo_orange_dark
            "fps" -> android.R.color.holo_blue_light
            else -> android.R.color.darker_gray
        }
        return resources.getColor(resId)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Begin and end calls bracket each super call, so ActivityLifecycleManager sees the
        // framework callback and, for create, also the layout and list setup.
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_problems)
        initList()
        ActivityLifecycleManager.createEnd(this)
    }

    public override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    public override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    public override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    public override fun onDestroy() {
        // withContext checks for cancellation before it runs its block, so a load cancelled before
        // that point does not go on to fill items after destruction.
        loadJob?.cancel()
        super.onDestroy()
    }

    internal inner class ProblemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = items.size

        @SuppressLint("CutPasteId", "SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ProblemViewHolder) {
                val item = items[position]
                with(holder.itemView) {
                    // The listener captures this row's item, so rebinding a recycled view replaces
                    // it with the new item's content.
                    setOnClickListener {
                        ApmProblemDetailActivity.show(this@ApmProblemsActivity, item.content)
                    }
                    findViewById<TextView>(R.id.tv_apm_problems_time).text = item.timeStr
                    findViewById<LinearLayout>(R.id.cl_apm_problems_content).background = ColorDrawable(item.blockColor)
                    findViewById<TextView>(R.id.tv_apm_problems_type).text = item.type
                    findViewById<TextView>(R.id.tv_apm_problems_content).text = item.preview
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProblemViewHolder {
            return ProblemViewHolder(
                LayoutInflater.from(this@ApmProblemsActivity)
                    .inflate(R.layout.rv_item_apm_problems, parent, false)
            )
        }
    }

    data class ApmProblemsItem(
        val timeStr: String,
        val time: Long,
        val type: String,
        val preview: String,
        val content: String,
        val blockColor: Int
    )

    internal class ProblemViewHolder(item: View) : RecyclerView.ViewHolder(item)

    /**
     * Compares another against one, which reverses the order so that the newest lastModified comes
     * first.
     */
    private object TimeComparator : Comparator<ApmProblemsItem> {
        override fun compare(one: ApmProblemsItem, another: ApmProblemsItem) =
            another.time.compareTo(one.time)
    }
}
