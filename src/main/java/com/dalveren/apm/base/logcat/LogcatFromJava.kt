/*
 * Dumps the current process's log by running the logcat command and reading its output. readLogcat
 * builds the argument list from buffer, line count, process filter, format and priority, then
 * reads at most that many lines and destroys any spawned process. getLogcatFile runs that read on
 * the IO dispatcher, writes the text into a cache file and hands back its path through a channel.
 * setFilterArgs changes state that later readLogcat calls use in place of the default format
 * arguments.
 */
package com.dalveren.apm.base.logcat

import android.Manifest
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.base.utils.PermissionChecker
import com.dalveren.apm.base.utils.SdkVersion
import com.dalveren.apm.base.utils.StreamLineReader
import com.dalveren.apm.filecache.service.CacheLocation
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.ensureDirectory
import com.dalveren.apm.filecache.service.extension.getFormattedFile
import java.io.InputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class LogcatFromJava : LogcatReader {

  companion object {
    private const val TAG = "LogcatFromJava"
  }

  // Custom cache directory that holds the logcat dumps
  private val logcatDirCache: CacheLocation by fastLazy {
    // Created on first access, and the directory is made to exist here so getLogcatFile has
    // somewhere to write.
    FileCacheService.getOrCreate(
        key = "LogCat",
        cleanStrategy = CleanStrategyBuilder.buildByCount(TriggerType.FETCH, 3),
    ).apply {
      directory.ensureDirectory()
    }
  }

  private val defaultArgs = listOf("-v", "time")

  /**
   * When non-empty this replaces defaultArgs entirely, so "-v time" is dropped unless the caller
   * includes it.
   */
  private var filterArgs: List<String> = emptyList()

  private fun readStream(
      logcatReadNonBlocking: Boolean,
      input: InputStream,
      filter: ((String) -> Boolean)?,
      limit: Int
  ): String {
    return StreamLineReader(input)
        .filter(filter)
        .limit(limit).apply {
          // Only the non-blocking mode bounds the read with a timeout of 3000; otherwise reading
          // runs until the line limit or the end of the stream.
          if (logcatReadNonBlocking) {
            timeout(3000)
          }
        }
        .readText()
  }

  /**
   * Runs logcat for the current process and returns at most [lines] lines of its output
   * (100 by default), or an empty string if logcat could not be started or read.
   */
  override fun readLogcat(
      logcatReadNonBlocking: Boolean,
      bufferName: String?,
      priority: Char?,
      lines: Int?
  ): String {
    val logcatArgs = ArrayList<String>()

    // dump log
    logcatArgs.add("logcat")

    // buffer
    if (bufferName != null) {
      logcatArgs.add("-b")
      logcatArgs.add(bufferName)
    }

    // line
    val readableLines = lines ?: 100
    logcatArgs.add("-t")
    logcatArgs.add(readableLines.toString())

    // pre-JellyBeans, just read logcat from your own process.
    var filterPID: String? = null
    val currentPid = android.os.Process.myPid()
    // Between JellyBean and Nougat no process restriction is added. Before JellyBean, with pid
    // 1234, only lines containing "1234):" are kept.
    if (SdkVersion.isAtLeastNougat()) {
      logcatArgs.add("--pid")
      logcatArgs.add(currentPid.toString())
    } else if (!SdkVersion.isAtLeastJellyBean() && currentPid > 0) {
      filterPID = "$currentPid):"
    }

    logcatArgs.addAll(
        if (filterArgs.isEmpty()) {
          defaultArgs
        } else {
          filterArgs
        }
    )

    // priority
    logcatArgs.add("*:" + (priority ?: 'V')) // log all

    var logcatOut = ""
    var logcatSpawned: Process? = null

    // Start or read failures are swallowed and leave the result empty. The finally block destroys
    // the process even when reading stopped at the limit or timed out.
    try {
      try {
        // Merging stderr means any error text logcat prints ends up in the returned output.
        logcatSpawned = ProcessBuilder().command(logcatArgs).redirectErrorStream(true).start()
        if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
          ApmLog.debug(
              tag = TAG,
              args = arrayOf("Retrieving logcat output (buffer:" + (bufferName ?: "default") + ")..."),
          )
        }
        val inputStream = logcatSpawned.inputStream
        logcatOut =
            readStream(
                logcatReadNonBlocking = logcatReadNonBlocking,
                input = inputStream,
                filter = filterPID?.let { pid -> { line: String -> line.contains(pid) } },
                limit = readableLines
            )
      } catch (e: Exception) {
        // do nothing
      }
    } finally {
      logcatSpawned?.destroy()
    }

    return logcatOut
  }

  override suspend fun getLogcatFile(): String? {
    // A rendezvous channel: the launched coroutine sends exactly one path on every branch, which
    // is what lets the receive below resume.
    val channel = Channel<String>()
    GlobalScope.launch(ApmDispatchers.ioDispatcher) {
      try {
        // Reading is attempted from JellyBean onward, and earlier only with READ_LOGS granted;
        // otherwise an empty path is sent.
        if (SdkVersion.isAtLeastJellyBean() || PermissionChecker.hasPermission(Manifest.permission.READ_LOGS)) {
          val destination =
              logcatDirCache.getFormattedFile(prefix = "app_log", ext = "log")
          // A blocking read with defaults: the default buffer, priority V and 100 lines.
          val logcatFromJava = readLogcat(false, null, null, null)
          FileUtil.write(destination.absolutePath, logcatFromJava, false)
          channel.send(destination.absolutePath)
        } else {
          // no permission to read logs, report an empty path
          channel.send("")
        }
      } catch (e: Exception) {
        ApmLog.errorWithThrowable(TAG, e)
        // On failure, still deliver an empty path to the waiting receiver.
        channel.send("")
      }
    }

    return channel.receive()
  }

  override fun setFilterArgs(args: List<String>?) {
    // A null list clears the filter and restores the default arguments.
    filterArgs = args ?: emptyList()
  }
}
