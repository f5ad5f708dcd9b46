/*
 * Keeps boxes in uploaded-image coordinates, maps them to view pixels for display and maps edited
 * boxes back before passing them to the listener. Call setUploadedSize before onSizeChanged, since
 * scale factors are computed only in onSizeChanged.
 */
package com.dalveren.selectionview

import androidx.annotation.VisibleForTesting
import com.dalveren.selectionview.listener.BoxChangeListener
import com.dalveren.selectionview.listener.BoxChangeType
import kotlin.math.roundToInt

class SelectionPresenterImpl : SelectionContract.Presenter {

    private var view: SelectionContract.SelectionViewHost? = null
    private var listener: BoxChangeListener? = null

    /**
     * Public and mutable; setBoxes replaces its contents, not the list itself.
     */
    val boxes = ArrayList<Box>()

    override var selectedBox: Box = Box.EMPTY
        private set

    private var scaleX = 1f
    private var scaleY = 1f
    private var uploadedWidth = 1
    private var uploadedHeight = 1

    override fun setListener(listener: BoxChangeListener) {
        this.listener = listener
    }

    override fun setBoxes(boxes: List<Box>, selectedBoxId: Int) {
        // Empty input throws before clearing, so the previous boxes stay in place.
        if (boxes.isEmpty()) {
            throw IllegalArgumentException("boxes data is empty")
        }
        this.boxes.clear()
        this.boxes.addAll(boxes)

        selectBox(selectedBoxId)
    }

    override fun findBoxById(boxId: Int): Box? {
        return boxes.find { it.boxId == boxId }
    }

    override fun selectBox(boxId: Int) {
        // Unknown ids fall back to the first box; with no boxes set, the index throws.
        selectedBox = findBoxById(boxId) ?: boxes[0]
    }

    override val selectedBoxId: Int
        get() = selectedBox.boxId

    override fun setUploadedSize(uploadedWidth: Int, uploadedHeight: Int) {
        // Rejecting zero keeps onSizeChanged from dividing by zero.
        require(uploadedWidth > 0 && uploadedHeight > 0)
        this.uploadedWidth = uploadedWidth
        this.uploadedHeight = uploadedHeight
    }

    override val scaledBoxes: List<Box>
        get() =
            boxes.map {
                // Example: view width 540 over uploaded 1080 gives scaleX 0.5, so left 301 becomes
                // 150 after truncation.
                Box(
                    boxId = it.boxId,
                    top = (it.top * scaleY).toInt(),
                    left = (it.left * scaleX).toInt(),
                    width = (it.width * scaleX).toInt(),
                    height = (it.height * scaleY).toInt()
                )
            }

    /**
     * Divides by the scales and rounds, so left 150 at scaleX 0.5 returns 300; nothing is sent
     * without a listener.
     */
    override fun onBoxChanged(box: Box, changeType: BoxChangeType) {
        listener?.onBoxChanged(
            Box(
                boxId = box.boxId,
                top = (box.top / scaleY).roundToInt(),
                left = (box.left / scaleX).roundToInt(),
                width = (box.width / scaleX).roundToInt(),
                height = (box.height / scaleY).roundToInt()
            ),
            changeType
        )
    }

    override fun attachView(view: SelectionContract.SelectionViewHost) {
        this.view = view
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The oldw and oldh arguments are ignored.
        scaleX = w.toFloat() / uploadedWidth.toFloat()
        scaleY = h.toFloat() / uploadedHeight.toFloat()
    }

    override fun onDetach() {
    }

    companion object {
        @VisibleForTesting
        @JvmStatic
        fun resetForTesting() {
        }
    }
}
