/*
 * Holds the rows shown by BaseProblemsActivity; each item carries both a display time string and a
 * raw time.
 */
package com.dalveren.hamster.base.ui

import androidx.lifecycle.ViewModel

class ProblemsViewModel : ViewModel() {
    val dataList = ArrayList<ProblemsItem>()

    data class ProblemsItem(
        val timeStr: String,
        val time: Long,
        val type: String,
        val preview: String,
        val content: String,
        val blockColor: Int
    )
}
