/*
 * Contract for sending one DataPoint; the async implementation returns before the upload runs.
 */
package com.dalveren.datapoint

import com.dalveren.datapoint.model.DataPoint

interface DataPointReporter {
    fun report(dataPoint: DataPoint)
}
