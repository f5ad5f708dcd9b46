/*
 * Creates a ReportRequest through its single build method.
 */
package com.dalveren.apm.base.api.reporter

interface ReportRequestBuilder {
    fun build(): ReportRequest
}
