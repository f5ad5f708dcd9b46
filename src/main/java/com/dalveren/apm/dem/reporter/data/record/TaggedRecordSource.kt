/*
 * Like RecordSource, plus setTag, and collect declares UnsupportedEncodingException for Java
 * callers.
 */
package com.dalveren.apm.dem.reporter.data.record

import java.io.UnsupportedEncodingException

interface TaggedRecordSource {
    fun setTag(tag: String)
    @Throws(UnsupportedEncodingException::class)
    fun collect()
    fun format(): String?
}
