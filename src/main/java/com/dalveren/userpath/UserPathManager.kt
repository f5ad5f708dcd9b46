package com.dalveren.userpath

import com.google.gson.JsonObject
import com.dalveren.shopeetracker.model.UserActionV3
import com.dalveren.shopeetracker.utils.GsonUtils

/**
 * Holds mutable path state without locking. Views move along the path; clicks and other events
 * only report against the current page.
 */
object UserPathManager {
    private const val MAX_SIZE = 250 // Maximum number of stored nodes

    /**
     * Placeholder value used when there is no previous node.
     */
    private const val ROOT_VALUE = "PATH_ROOT_FIRST"

    /**
     * Record the current node position.
     */
    private var currentIndex: Int = -1

    /**
     * If it is a click event, its data will be stored here temporarily.
     */
    private var lastNode: UserPathNode? = null
    private val firstPreSourceLazy: Lazy<JsonObject> = lazy {
        JsonObject().apply {
            addProperty(UserPathKeys.KEY_PAGE_SECTION, ROOT_VALUE)
            addProperty(UserPathKeys.KEY_PAGE_TYPE, ROOT_VALUE)
            addProperty(UserPathKeys.KEY_TARGET_TYPE, ROOT_VALUE)
            addProperty(UserPathKeys.KEY_DATA, ROOT_VALUE)
        }
    }

    /**
     * Pre-source of the first node in the path, created lazily.
     */
    private val firstPreSource: JsonObject get() = firstPreSourceLazy.value

    /**
     * Used to save nodes in order.
     */
    private val pathNodes = ArrayList<UserPathNode>()

    /**
     * This Map is used to associate nodes with subscripts. It can quickly locate whether there are nodes in the list.
     */
    private val nodeIndexByHash = LinkedHashMap<Int, Int>()


    /**
     * The view event needs to add multiple fields for calculating the user path.
     */
    private fun handleView(
        userActionV3: UserActionV3,
        jsonObject: JsonObject
    ) {
        val node = UserPathNode(jsonObject)
        val nodeHashCode = node.hashCode() // get node hashcode
        // Current index is out of range: start the path over
        if (currentIndex >= pathNodes.size) {
            reset()
        }
        // Determine whether the node already exists in the list
        if (nodeIndexByHash.containsKey(nodeHashCode)) {
            // Follow-up back operation
            revisitNode(node)
        } else {
            // First visit
            if (pathNodes.size >= MAX_SIZE) {
                // A full path is cleared rather than trimmed. This also drops a pending click, so
                // the new page gets the root pre_s.
                reset()
            }
            pushNode(node)
        }
        // Set up a field for identifying the previous page
        val lv_id = if (currentIndex != 0) pathNodes[currentIndex - 1].lcId else ROOT_VALUE
        jsonObject.addProperty(UserPathKeys.KEY_LV_ID, lv_id) // lv_id
        jsonObject.add(UserPathKeys.KEY_PRE_SOURCE, node.preSource) // pre_s
        jsonObject.addProperty(UserPathKeys.KEY_V_ID, node.lcId) // v_id
        jsonObject.addProperty(UserPathKeys.KEY_IS_BACK, node.back) // is_back
        // Serialize only after every path field has been added, or the missing fields won't reach
        // the action.
        userActionV3.setAction(GsonUtils.fromEvent(jsonObject))
        // A click only feeds pre_s of the very next view.
        lastNode = null
    }

    private fun revisitNode(node: UserPathNode) {
        val hashCode = node.hashCode()
        val oldIndex = nodeIndexByHash[hashCode] ?: return
        if (currentIndex >= pathNodes.size || oldIndex < 0) {
            reset()
            return
        }
        // remove from map
        for (i in currentIndex downTo oldIndex) {
            nodeIndexByHash.remove(pathNodes[i].hashCode())
        }
        // Keeping the first pre_s makes a back visit report where the page was first reached from.
        node.preSource = pathNodes[oldIndex].preSource
        node.back = true
        currentIndex = oldIndex
        pathNodes[oldIndex] = node
        nodeIndexByHash[hashCode] = currentIndex
    }

    private fun pushNode(node: UserPathNode) {
        val nodeHashCode = node.hashCode()
        // pre_s comes from the pending click if there is one. Otherwise it is an empty object, or
        // the root placeholder when the path is empty.
        val preSource =
            (lastNode?.let {
                it.toJson()
            } ?: if (currentIndex != -1) JsonObject() else firstPreSource)

        node.preSource = preSource
        node.back = false
        // After a back visit currentIndex sits before the list end, so the next page overwrites
        // the following slot instead of appending.
        if (currentIndex >= pathNodes.size - 1) {
            pathNodes.add(node) // Add to the end of the list
        } else {
            pathNodes[currentIndex + 1] = node // Replace subsequent nodes
        }
        currentIndex++
        nodeIndexByHash[nodeHashCode] = currentIndex
    }

    private fun reportPath(
        userActionV3: UserActionV3,
        pathNode: UserPathNode,
        jsonObject: JsonObject
    ) {
        // These defaults apply when no view has been recorded yet.
        var lv_id = ROOT_VALUE
        var pre_s = firstPreSource
        var is_back = false
        if (currentIndex != -1) {
            // Clicks and other events take the current page's lcId as lv_id and reuse its pre_s
            // and is_back. v_id is the new node's fresh id.
            lv_id = pathNodes[currentIndex].lcId
            pre_s = pathNodes[currentIndex].preSource
            is_back = pathNodes[currentIndex].back
        }
        jsonObject.addProperty(UserPathKeys.KEY_IS_BACK, is_back)
        jsonObject.addProperty(UserPathKeys.KEY_LV_ID, lv_id)
        jsonObject.add(UserPathKeys.KEY_PRE_SOURCE, pre_s)
        jsonObject.addProperty(UserPathKeys.KEY_V_ID, pathNode.lcId)
        userActionV3.setAction(GsonUtils.fromEvent(jsonObject))
    }

    private fun isClickOperation(jsonObject: JsonObject): Boolean {
        // Requires info and info.operation in the payload. If either is absent, this throws.
        val operation =
            jsonObject.get(UserPathKeys.KEY_INFO).asJsonObject.get(UserPathKeys.KEY_OPERATION)
        return operation.asString == UserPathKeys.VALUE_CLICK
    }

    private fun isViewOperation(jsonObject: JsonObject): Boolean {
        val operation =
            jsonObject.get(UserPathKeys.KEY_INFO).asJsonObject.get(UserPathKeys.KEY_OPERATION)
        return operation.asString == UserPathKeys.VALUE_VIEW
    }

    /**
     * Click events do not need to increase the length of the user path but still need to report.
     */
    private fun handleClick(userActionV3: UserActionV3, jsonObject: JsonObject) {
        val node = UserPathNode(jsonObject)
        reportPath(userActionV3, node, jsonObject)
        // Record the value of this click event, which will be used for the next view event to generate the pre_s field.
        lastNode = node
    }

    /**
     * Other events do not need to increase the length of the user path but still need to report.
     */
    private fun handleOtherAction(userActionV3: UserActionV3, jsonObject: JsonObject) {
        reportPath(userActionV3, UserPathNode(jsonObject), jsonObject)
    }

    /**
     * Main function to track
     */
    fun track(userAction: UserActionV3) {
        // Get field to determine whether it is view operation
        val jsonObject = GsonUtils.fromString(userAction.actionData)
        // View is checked first. Anything that is neither view nor click falls through to
        // handleOtherAction.
        if (isViewOperation(jsonObject)) {
            handleView(userAction, jsonObject)
        } else if (isClickOperation(jsonObject)) {
            handleClick(userAction, jsonObject)
        } else {
            handleOtherAction(userAction, jsonObject)
        }
    }

    /**
     * Clears all recorded path state.
     */
    fun reset() {
        // Clearing lastNode keeps an old click from becoming pre_s after the restart.
        nodeIndexByHash.clear()
        pathNodes.clear()
        lastNode = null
        currentIndex = -1
    }

}
