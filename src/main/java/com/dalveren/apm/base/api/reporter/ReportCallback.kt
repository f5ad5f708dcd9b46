/*
 * Receives a report's outcome as a bare success or failure signal, with no details.
 */
package com.dalveren.apm.base.api.reporter

interface ReportCallback {
    fun onSuccess()

    fun onFailure()
}
