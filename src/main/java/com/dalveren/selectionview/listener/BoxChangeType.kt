package com.dalveren.selectionview.listener

/**
 * How a selection box changed: moved as a whole or resized from an edge or corner.
 */
enum class BoxChangeType {
    MOVE,
    RESIZE
}
