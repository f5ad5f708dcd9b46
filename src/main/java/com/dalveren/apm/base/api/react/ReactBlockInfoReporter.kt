/*
 * Declares callbacks that receive block info strings and counts, and that filter an array of
 * files.
 */
package com.dalveren.apm.base.api.react

import java.io.File

interface ReactBlockInfoReporter {

    fun reportBlockInfo(blockInfo: String)

    fun onCountUpdated(count: Int)

    fun onReported(reportCount: Int)

    fun filterFiles(files: Array<File>): Array<File>
}
