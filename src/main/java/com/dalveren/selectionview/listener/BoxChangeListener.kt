package com.dalveren.selectionview.listener

import com.dalveren.selectionview.Box

/**
 * Told of a box change, in uploaded-image coordinates.
 */
interface BoxChangeListener {
    fun onBoxChanged(box: Box, changeType: BoxChangeType)
}
