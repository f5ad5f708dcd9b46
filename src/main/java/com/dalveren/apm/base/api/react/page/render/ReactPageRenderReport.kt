/*
 * Batches ReactPageRenderItem records under one "react-page" task, serialized under the key
 * react_page_render_infos. The list starts empty.
 */
package com.dalveren.apm.base.api.react.page.render

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class ReactPageRenderReport : TaskInfo("react-page") {
    @SerializedName("react_page_render_infos")
    var renderInfos = ArrayList<ReactPageRenderItem>()
}
