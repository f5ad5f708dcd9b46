/*
 * Builds CleanStrategy objects that prune a cache path by age, by total size and by number of
 * entries. build captures the limits in an anonymous CleanStrategy. Its cleanNow picks a file
 * sequence by cleanType and hands it to deleteFile, which chains lazy filters, collects rejected
 * entries and deletes them after one pass. compact reruns the same pruning with halved limits, or
 * deletes every file. Any limit left at its MAX_VALUE default switches that filter off, and each
 * buildBy helper sets only the limits it names.
 */
package com.dalveren.apm.filecache.service.clean

import com.dalveren.apm.filecache.service.extension.getSize
import com.dalveren.apm.filecache.service.extension.traverseCache
import com.dalveren.apm.filecache.service.extension.traverseFirstLevelFolder
import java.io.File

object CleanStrategyBuilder {

   private fun cleanFiles(path: String, interval: Long, count: Int, maxSize: Long) {
       deleteFile(File(path).traverseFirstLevelFolder(), interval, count, maxSize)
    }

    /**
     * Deletes path and directories under it whose listing is empty or unreadable (listFiles null).
     * The walk is top-down, so a parent is checked before its children, and a parent emptied only
     * by this pass stays until the next run.
     */
    private fun deleteEmptyDir(path: String) {
        File(path).walk()
                .filter { it.isDirectory && (it.listFiles()?.isEmpty() != false) }
                .forEach { it.delete() }
    }

    private fun cleanDirectories(path: String, interval: Long, count: Int, maxSize: Long) {
        deleteFile(File(path).traverseCache(), interval, count, maxSize)
    }

    private fun deleteFile(
        source: Sequence<File>,
        interval: Long,
        count: Int,
        maxSize: Long
    ) {
        // Entries rejected by any filter; filled while the sequence is iterated and deleted only
        // afterwards.
        val deleteFiles = arrayListOf<File>()
        val current = System.currentTimeMillis()
        var totalSize = 0L
        // Marks entries last modified at least interval ms before the single timestamp taken
        // above.
        val intervalFilter: (File) -> Boolean = { f ->
            if (current - f.lastModified() >= interval) {
                deleteFiles.add(f)
                false
            } else {
                true
            }
        }

        // Sizes add up in sequence order, and an entry that would push the total over maxSize is
        // marked but not added. Later smaller entries can still fit: maxSize 10 with sizes 6, 5, 3
        // keeps 6 and 3 and deletes 5.
        val sizeFilter: (File) -> Boolean = { f ->
            val size = f.getSize()
            if (totalSize + size > maxSize) {
                deleteFiles.add(f)
                false
            } else {
                totalSize += size
                true
            }
        }

        var filterApplied = source

        // MAX_VALUE means no limit, so that filter is skipped; filters apply in this order, each
        // seeing only survivors of the earlier ones.
        if (interval < Long.MAX_VALUE) {
            filterApplied = filterApplied.filter(intervalFilter)
        }

        if (maxSize < Long.MAX_VALUE) {
            filterApplied = filterApplied.filter(sizeFilter)
        }

        // The index counts only survivors of the age and size filters, so the first count of them
        // in source order are kept.
        if (count < Int.MAX_VALUE) {
            filterApplied = filterApplied.withIndex()
                .filter {
                    if (it.index >= count) {
                        deleteFiles.add(it.value)
                        false
                    } else {
                        true
                    }
                }.map { it.value }
        }

        //iterate sequence
        filterApplied.count()
        // The sequence is lazy: the count() call above is what runs the filters, so deleteFiles is
        // empty before it.
        deleteFiles.forEach { f ->
            if (f.isFile) {
                f.delete()
            }
            if (f.isDirectory) {
                f.deleteRecursively()
            }
        }
    }

    /**
     * Keeps the MAX_VALUE sentinel so a disabled limit stays disabled in compact; otherwise 10
     * becomes 5.
     */
    private fun halveCount(src: Int): Int {
        return if (src == Int.MAX_VALUE) {
            src
        } else { src / 2 }
    }

    /**
     * Also used for interval, so compact removes entries at half the age: three days becomes 36
     * hours.
     */
    private fun halveSize(src: Long): Long {
        return if (src == Long.MAX_VALUE) {
            src
        } else { src / 2 }
    }

    fun build(
        triggerType: TriggerType, interval: Long = Long.MAX_VALUE,
        count: Int = Int.MAX_VALUE,
        maxSize: Long = Long.MAX_VALUE,
        deleteEmpty: Boolean = false,
        cleanType: CleanType
    ): CleanStrategy {
        return object : CleanStrategy(
            triggerType
        ) {
            override suspend fun cleanNow(path: String, persist: Boolean) {
                // FILE prunes the traverseCache sequence and DIRECTORY the first-level folders of
                // path; persist is not read here.
                when (cleanType) {
                    CleanType.FILE -> cleanDirectories(path, interval, count, maxSize)
                    CleanType.DIRECTORY -> cleanFiles(path, interval, count, maxSize)
                }
                if (deleteEmpty) {
                    deleteEmptyDir(path)
                }
            }

            override suspend fun compact(path: String, persist: Boolean) {
                // With persist, pruning uses the traverseCache sequence whatever cleanType is;
                // without it every file under path is deleted while directories stay.
                if (persist) {
                    cleanDirectories(path, halveSize(interval), halveCount(count), halveSize(maxSize))
                } else {
                    File(path).walk().filter { it.isFile }.forEach { it.delete() }
                }

                if (deleteEmpty) {
                    deleteEmptyDir(path)
                }
            }
        }
    }

    fun buildByCount(
        triggerType: TriggerType,
        count: Int,
        deleteEmpty: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ): CleanStrategy {
        // Only count is set, so interval and maxSize keep MAX_VALUE and only the count filter
        // runs.
        return build(triggerType, count = count,
            deleteEmpty = deleteEmpty,
            cleanType = cleanType)
    }

    fun buildByCountAndSize(
        triggerType: TriggerType,
        count: Int,
        maxSize: Long,
        deleteEmpty: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ): CleanStrategy {
        return build(triggerType, count = count, maxSize = maxSize,
            deleteEmpty = deleteEmpty, cleanType = cleanType)
    }

    fun buildBySize(
        triggerType: TriggerType,
        maxSize: Long,
        deleteEmpty: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ): CleanStrategy {
        return build(triggerType, maxSize = maxSize,
            deleteEmpty = deleteEmpty, cleanType = cleanType)
    }



    fun buildByInterval(
        triggerType: TriggerType,
        interval: Long,
        deleteEmpty: Boolean = false,
        cleanType: CleanType = CleanType.FILE
    ): CleanStrategy {
        return build(triggerType, interval = interval,
            deleteEmpty = deleteEmpty, cleanType = cleanType)
    }
}
