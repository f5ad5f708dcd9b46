/*
 * Declares access to A/B test entries: listing, lookup and presence by name, and a summary.
 */
package com.dalveren.sdk.modules.app.abtesting

interface AbTestingProvider {
    fun getAll(): List<ABTestingData>

    fun getValue(name: String?): String?

    fun hasValue(name: String?): Boolean

    fun getSummary(): String?
}
