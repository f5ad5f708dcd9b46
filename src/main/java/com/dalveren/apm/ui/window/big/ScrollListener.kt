/*
 * RecyclerView scroll listener that ButtonPageView attaches to its button list; its state-change
 * callback is empty.
 */
package com.dalveren.apm.ui.window.big

import androidx.recyclerview.widget.RecyclerView

class ScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }
}
