package com.dalveren.apm.looper.utils

const val HANDLER_PREFIX_LENGTH = 18
const val HANDLER_FRAME_NAME = "Handler (android.app.ActivityThread\$H)"

/**
 * split henson stack to handler frame & business stack frame
 *
 * henson stack frame is like:
 * > < message\slot\id / barrier >  HandlerFrame  BusinessFrame1 -> BusinessFrame2 -> ...
 *
 * so tail("}") is where to split string into handler frame & business stack frame string
 *
 * @receiver String: henson stack frame raw string
 * @return Pair<String?, String?> the first represent handler frame, the second represent business stack frame
 */
fun String.splitHandlerFrame(): Pair<String?, String?> {
    // The handler frame starts after a fixed 18-character prefix.
    val handlerStart = HANDLER_PREFIX_LENGTH
    val handlerEnd = lastIndexOf('}')
    // The '}' is kept in the frame. This is null when there is no '}' or it sits at or before
    // index 18.
    val handlerFrame = if (handlerEnd > handlerStart) slice(handlerStart..handlerEnd) else null
    val isHandlerInfo = handlerFrame?.startsWith(HANDLER_FRAME_NAME) == true

    // no business frame is returned for the ActivityThread handler
    val isResidue = (length - 2) > handlerEnd
    val residue = if (isResidue && !isHandlerInfo) slice((handlerEnd + 2) until length) else null

    return Pair(handlerFrame, residue)
}
