/*
 * Builds cleaning strategies from three limits: age, file count and total size. For each limit,
 * its type's maximum value switches that limit off. clean runs the limits as one lazy pass over
 * the cached files and deletes the rejected files afterwards. compact halves the limits for
 * persistent caches and otherwise deletes every file.
 */
package com.dalveren.android.filecache.service.clean

import com.dalveren.android.filecache.service.extension.traverseCache
import java.io.File

object CleanStrategyBuilder {

  // 只保留前 count 个文件
  fun buildByCount(
    triggerType: TriggerType,
    count: Int,
    removeEmptyDirs: Boolean = false
  ): CleanStrategy {
    return build(
      triggerType,
      Long.MAX_VALUE,
      count,
      Long.MAX_VALUE,
      removeEmptyDirs
    )
  }

  private fun Int.halveCount(): Int {
    // Keeping the maximum value leaves a disabled limit disabled, while a count of 10 becomes 5.
    return if (this == Int.MAX_VALUE) this else this / 2
  }

  private fun Long.halveSize(): Long {
    return if (this == Long.MAX_VALUE) this else this / 2
  }

  // 只保留总大小不超过 maxSize 的文件
  fun buildByMaxSize(
    triggerType: TriggerType,
    maxSize: Long,
    removeEmptyDirs: Boolean = false
  ): CleanStrategy {
    return build(
      triggerType,
      Long.MAX_VALUE,
      Int.MAX_VALUE,
      maxSize,
      removeEmptyDirs
    )
  }

  // 删除更新时间超过 interval 的文件
  fun buildByInterval(
    triggerType: TriggerType,
    interval: Long,
    removeEmptyDirs: Boolean = false
  ): CleanStrategy {
    return build(
      triggerType,
      interval,
      Int.MAX_VALUE,
      Long.MAX_VALUE,
      removeEmptyDirs
    )
  }

  private fun deleteEmptyDir(path: String) {
    File(path).walk()
      .filter { it.isDirectory && (it.listFiles()?.isEmpty() != false) }
      .forEach { it.delete() }
  }

  private fun deleteFile(path: String, interval: Long, count: Int, maxSize: Long) {
    val deleteFiles = mutableListOf<File>()
    val current = System.currentTimeMillis()
    var totalSize: Long = 0
    var files = File(path).traverseCache()
    // interval条件过滤
    if (interval < Long.MAX_VALUE) {
      files = files.filter { file ->
        return@filter if (current - file.lastModified() >= interval) {
          deleteFiles.add(file)
          false
        } else {
          true
        }
      }
    }
    // maxSize条件过滤
    if (maxSize < Long.MAX_VALUE) {
      files = files.filter { file ->
        val size = file.length()
        // Sizes add up in traversal order over the files that passed the earlier filter, so with a
        // 10 MB limit and files of 6, 5 and 3 MB only the 5 MB file is dropped.
        return@filter if (totalSize + size > maxSize) {
          deleteFiles.add(file)
          false
        } else {
          totalSize += size
          true
        }
      }
    }
    // count条件过滤
    if (count < Int.MAX_VALUE) {
      files = files.withIndex()
        .filter { (index, file) ->
          return@filter if (index >= count) {
            deleteFiles.add(file)
            false
          } else {
            true
          }
        }
        .map { it.value }
    }
    // 所有操作都是lazy，需要count一下，执行操作
    // 耗时操作放在最后一起执行
    files.count()
    deleteFiles.forEach { it.delete() }
  }

  fun build(
    triggerType: TriggerType,
    interval: Long = Long.MAX_VALUE,
    count: Int = Int.MAX_VALUE,
    maxSize: Long = Long.MAX_VALUE,
    removeEmptyDirs: Boolean = false
  ): CleanStrategy {
    return object : CleanStrategy(triggerType) {

      override suspend fun clean(path: String, persist: Boolean) {
        deleteFile(path, interval, count, maxSize)
        if (removeEmptyDirs) {
          deleteEmptyDir(path)
        }
      }

      override suspend fun compact(path: String, persist: Boolean) {
        if (persist) {
          // LAST_TEN, for example, keeps five files when compacting a persistent cache.
          deleteFile(path, interval.halveSize(), count.halveCount(), maxSize.halveSize())
        } else {
          // The limits are ignored here.
          File(path).walk()
            .filter { it.isFile }
            .forEach { it.delete() }
        }
        if (removeEmptyDirs) {
          deleteEmptyDir(path)
        }
      }
    }
  }
}
