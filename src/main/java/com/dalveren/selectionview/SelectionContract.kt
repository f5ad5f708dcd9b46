/*
 * Pairs a view-host type with the presenter interface that stores boxes, tracks a selection,
 * converts between uploaded and view sizes, and forwards box edits to a listener.
 */
package com.dalveren.selectionview

import com.dalveren.selectionview.listener.BoxChangeListener
import com.dalveren.selectionview.listener.BoxChangeType

interface SelectionContract {
    /**
     * Declares no members; the presenter only keeps a reference to it.
     */
    interface SelectionViewHost

    interface Presenter {

        val selectedBox: Box
        val selectedBoxId: Int
        val scaledBoxes: List<Box>

        fun attachView(view: SelectionViewHost)
        fun setListener(listener: BoxChangeListener)

        fun setBoxes(boxes: List<Box>, selectedBoxId: Int)
        fun findBoxById(boxId: Int): Box?
        fun selectBox(boxId: Int)
        fun setUploadedSize(uploadedWidth: Int, uploadedHeight: Int)

        fun onBoxChanged(box: Box, changeType: BoxChangeType)
        fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)

        fun onDetach()
    }
}
