/*
 * Builds a path node from an event's info object, keeping page type, page section, target type and
 * a hash of the data object. Equality and hashCode use only these four values, so events on the
 * same page with the same data match as one node, while lcId, preSource and back play no part.
 */
package com.dalveren.userpath

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.LinkedHashMap
import java.util.UUID

/**
 * This class is the basic node used to store information.
 */
class UserPathNode {

    // Fields that participate in hashcode calculations
    private var pageType = ""
    private var pageSection: String = ""
    private var targetType: String = ""
    /**
     * Stays 0 when info has no data object, so such nodes match on the three strings alone.
     */
    private var dataHash: Int = 0

    /**
     * Not part of the hash value calculation
     */
    val lcId: String = UUID.randomUUID().toString() + System.currentTimeMillis().toString()
    var preSource: JsonObject = JsonObject()
    var back: Boolean = false

    constructor(jsonObject: JsonObject) {
        val info = jsonObject.get(UserPathKeys.KEY_INFO).asJsonObject
        // A missing key leaves the field as an empty string, but a present key holding a
        // non-primitive value makes asString throw.
        if (info.get(UserPathKeys.KEY_PAGE_TYPE) != null) {
            pageType = info.get(UserPathKeys.KEY_PAGE_TYPE).asString
        }
        if (info.get(UserPathKeys.KEY_PAGE_SECTION) != null) {
            pageSection = info.get(UserPathKeys.KEY_PAGE_SECTION).asString
        }
        if (info.get(UserPathKeys.KEY_TARGET_TYPE) != null) {
            targetType = info.get(UserPathKeys.KEY_TARGET_TYPE).asString
        }
        val dataJson = info.get(UserPathKeys.KEY_DATA)
        if (dataJson != null && dataJson.isJsonObject) {
            val data = dataJson.asJsonObject
            // Copies every key except view_common, so two events that differ only in that entry
            // get the same dataHash and count as the same node.
            val filteredData = LinkedHashMap<String, JsonElement>()
            data.entrySet().forEach { entry ->
                if (entry.key != "view_common") {
                    filteredData[entry.key] = entry.value
                }
            }
            // Map hashCode sums each entry's key and value hashes, so key order does not change
            // the result.
            dataHash = filteredData.hashCode()
        }
    }

    private constructor()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserPathNode
        if (pageType != other.pageType) return false
        if (pageSection != other.pageSection) return false
        if (targetType != other.targetType) return false
        if (dataHash != other.dataHash) return false
        return true
    }

    override fun hashCode(): Int {
        var result = pageType.hashCode()
        result = 31 * result + pageSection.hashCode()
        result = 31 * result + targetType.hashCode()
        result = 31 * result + dataHash
        return result
    }

    /**
     * Leaves out dataHash, preSource and back, exporting only the id and the three strings.
     */
    fun toJson(): JsonObject {
        return JsonObject().apply {
            addProperty(UserPathKeys.KEY_LC_ID, this@UserPathNode.lcId)
            addProperty(UserPathKeys.KEY_PAGE_TYPE, pageType)
            addProperty(UserPathKeys.KEY_PAGE_SECTION, pageSection)
            addProperty(UserPathKeys.KEY_TARGET_TYPE, targetType)
        }
    }
}
