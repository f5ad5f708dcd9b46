/*
 * TaskInfo named "io" whose path and mode are serialized because they are not transient.
 */
package com.dalveren.apm.base.api.io

import com.dalveren.apm.base.api.info.TaskInfo

class IoTaskInfo : TaskInfo(taskName = "io") {
    var ioPath: String = ""
    var ioMode: String = ""
}
