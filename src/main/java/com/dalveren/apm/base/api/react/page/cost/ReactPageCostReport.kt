/*
 * Batches ReactPageCostItem records under one "react-page" task, serialized under the key
 * react_page_cost_infos. The list starts empty.
 */
package com.dalveren.apm.base.api.react.page.cost

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class ReactPageCostReport : TaskInfo("react-page") {
    @SerializedName("react_page_cost_infos")
    var costInfos = ArrayList<ReactPageCostItem>()
}
