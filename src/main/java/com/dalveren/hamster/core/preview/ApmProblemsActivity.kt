/*
 * A debug screen that lists stored APM problem records, newest first. loadProblems walks the cache
 * root as type directory, then date directory, then detail file. It turns each detail file into
 * one list item whose title combines the date directory and a name taken from the file name. The
 * item's summary comes from a short excerpt of the file, and its colour from the type directory.
 * Tapping an item opens the full file text in the detail screen, and each lifecycle override
 * brackets the super call with begin and end reports to ActivityLifecycleManager.
 */
package com.dalveren.hamster.core.preview

import android.os.Bundle
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.cache.HamsterApmCache
import com.dalveren.hamster.base.ui.ApmProblemDetailActivity
import com.dalveren.hamster.base.ui.BaseProblemsActivity
import com.dalveren.hamster.base.ui.ProblemsViewModel.ProblemsItem
import java.io.File
import java.io.FileReader
import java.util.Comparator
import kotlin.io.readText

internal class ApmProblemsActivity : BaseProblemsActivity() {

    /**
     * Compares right against left, so sorting orders items by descending time and puts the newest
     * record first.
     */
    object ProblemTimeComparator : Comparator<ProblemsItem> {
        override fun compare(left: ProblemsItem, right: ProblemsItem): Int {
            return right.time.compareTo(left.time)
        }
    }

    override fun jumpItem(): ((ProblemsItem) -> Unit) {
        return {
            ApmProblemDetailActivity.show(this, it.content)
        }
    }

    /**
     * Items are appended to the list passed in and then the whole list is sorted, so any entries
     * already present are kept and reordered together with the new ones.
     */
    override suspend fun loadProblems(dataList: ArrayList<ProblemsItem>) {
        val rootPath = HamsterApmCache.instance.rootCachePath
        val apmPathDir = File(rootPath)
        if (!apmPathDir.exists()) {
            return
        }

        val listFiles = apmPathDir.listFiles()
        if (listFiles.isNullOrEmpty()) {
            return
        }

        // 目录结构: 类型目录 / 日期目录 / 详情文件
        listFiles.forEach { parentDir ->
            val parentName = parentDir.name
            // listFiles returns null for a plain file, so stray files at the type or date level
            // are skipped by the safe calls instead of producing items.
            val listFiles2 = parentDir.listFiles()
            listFiles2?.forEach { subDir ->
                val parentName2 = subDir.name
                subDir.listFiles()?.forEach { subDir2 ->
                    val title = extractDetailTitle(subDir2)
                    val detailContent = FileReader(subDir2).use { it.readText() }
                    val content = extractContentSection(detailContent)
                    // The type directory name is passed twice, once as the item's type and once as
                    // the key that chooses its colour, while lastModified supplies the time used
                    // for sorting.
                    dataList.add(
                        ProblemsItem(
                            "--- $parentName2|$title ---",
                            subDir2.lastModified(),
                            parentName,
                            content,
                            detailContent,
                            colorForType(parentName),
                        ),
                    )
                }
            }
        }

        dataList.sortWith(ProblemTimeComparator)
    }

    /**
     * Takes the text between the first underscore and the first dot. For "1700_block.txt" the
     * underscore is at 4 and the dot at 10, giving "block". With no underscore the index is -1, so
     * the slice starts at 0 and the text before the dot is returned. If there is no dot, or the
     * dot comes before the underscore, the whole file name is returned.
     */
    private fun extractDetailTitle(file: File): CharSequence {
        val filename = file.name
        val indexOfUnderline = filename.indexOf("_")
        val indexOfDot = filename.indexOf(".")

        return if (indexOfDot > indexOfUnderline) {
            filename.subSequence(indexOfUnderline + 1, indexOfDot)
        } else {
            filename
        }
    }

    /**
     * 取最后一个包含 "content" (或 "Stack") 的行之后的 6 行
     */
    private fun extractContentSection(content: String): String {
        // index ends up one past the last matching line, because each later match overwrites it.
        var index = -1
        var line = 0
        content.lines().forEach {
            if (it.contains("content")) {
                index = line + 1
            }
            line++
        }
        if (index < 0) {
            line = 0
            content.lines().forEach {
                if (it.contains("Stack")) {
                    index = line + 1
                }
                line++
            }
        }
        // With neither marker found, the summary is the whole file text.
        if (index < 0) {
            return content
        }

        val builder = StringBuilder()
        // Takes up to six lines starting at index, each followed by a newline; getOrNull stops
        // early at the end of the text. Example: for the lines "x", "content:", "a", "b", index is
        // 2 and the result is "a\nb\n".
        for (i in 0..5) {
            content.lines().getOrNull(index + i)?.apply {
                builder.append(this)
                builder.append("\n")
            }
        }
        return builder.toString()
    }

    /**
     * Only the five listed directory names get their own colour; any other type directory is shown
     * in darker_gray.
     */
    private fun colorForType(type: String): Int {
        val resources = HamsterBase.instance.appContext.resources
        return when (type) {
            "block" -> resources.getColor(android.R.color.holo_green_light)
            "leak" -> resources.getColor(android.R.color.holo_red_light)
            "fps" -> resources.getColor(android.R.color.holo_blue_light)
            "oom" -> resources.getColor(android.R.color.holo_orange_dark)
            "anr" -> resources.getColor(android.R.color.holo_orange_light)
            else -> {resources.getColor(android.R.color.darker_gray)}
        }
    }

    /**
     * Every lifecycle override follows the same pattern: it reports the begin point, calls super,
     * then reports the end point, so each reported stage spans the base class work.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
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
