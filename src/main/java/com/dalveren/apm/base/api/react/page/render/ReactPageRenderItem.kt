/*
 * Holds one React Native page's render timings and raw render data as a "react-page" task. Gson
 * skips the fields marked Transient, so pageName and from never reach the JSON.
 */
package com.dalveren.apm.base.api.react.page.render

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.info.TaskInfo

class ReactPageRenderItem : TaskInfo("react-page") {
    @SerializedName("interactive_cost")
    var interactiveCost: Long = 0

    @SerializedName("lcp_cost")
    var lcpCost: Long = 0

    @SerializedName("login_to_home_page_interactive_cost_time")
    var loginToHomePageInteractiveCostTime: Long = 0

    @SerializedName("rn_render_data")
    var rnRenderData: String = ""

    @SerializedName("page_path")
    var pagePath: String = ""

    /** The page path, kept for the debug screens. */
    @Transient
    var pageName: String = ""

    /** What produced the record. */
    @Transient
    var from: String = ""
}
