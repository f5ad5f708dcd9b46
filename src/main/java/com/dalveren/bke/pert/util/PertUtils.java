/*
 * Helpers for the task graph. One asserts that the caller is on the main thread and throws
 * otherwise. The other orders tasks by priority, then by timestamp.
 */
package com.dalveren.bke.pert.util;

import android.os.Looper;

import com.dalveren.bke.pert.task.GraphTask;

public class PertUtils {
    public static void ensureMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("AnchorsManager#start should be invoke on MainThread!");
        }
    }

    /**
     * 比较任务优先级（优先级高到低，优先级相同，时间戳早的先执行）。根据PriorityBlockingQueue的比较规则，此方法返回负数时，前者定位在后者之前，是优先执行的那个，这里进行一次反转
     */
    public static int compareTasks(GraphTask lhs, GraphTask rhs) {
        // Example: priorities 5 and 3 give -1, so lhs runs first. Equal priorities with timestamps
        // 10 and 20 also give -1.
        if (lhs.priority < rhs.priority) {
            return 1;
        } else if (lhs.priority > rhs.priority) {
            return -1;
        } else {
            if (lhs.timestamp < rhs.timestamp) {
                return -1;
            } else if (lhs.timestamp > rhs.timestamp) {
                return 1;
            }
            return 0;
        }

    }
}
