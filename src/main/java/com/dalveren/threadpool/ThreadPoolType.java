package com.dalveren.threadpool;

/**
 * Kind of pool a task runs on: a fixed-size pool, a growing cache pool, CPU-bound, IO-bound, or a
 * single thread.
 */
public enum ThreadPoolType {
    Fixed,
    Cache,
    CPU,
    IO,
    Single
}
