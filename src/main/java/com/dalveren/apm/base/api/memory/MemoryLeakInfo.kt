package com.dalveren.apm.base.api.memory

import com.dalveren.apm.base.api.info.TaskInfo

class MemoryLeakInfo : TaskInfo("memory_leak") {

     /**
      * Leak timestamp
      */
     var timestamp: Long = 0

     /**
      * Reference leak class name
      */
     @get:JvmName("getLeakClassName")
     var className: String = ""

     /**
      * Reference chain to GC roots
      */
     var referenceChain: String = ""

     /**
      * Heap usage ratio
      */
     var usageRatio: Double = 0.0

     /**
      * Memory occupied by the leaked object
      */
     var sizeBytes: Long = 0

     /**
      * Memory leak cause
      */
     var leakReason: String = ""
}
