/*
 * Record contract: collect gathers the data, and format returns a nullable string form of it.
 */
package com.dalveren.apm.dem.reporter.data.record

interface RecordSource {
    fun collect()
    fun format(): String?
}
