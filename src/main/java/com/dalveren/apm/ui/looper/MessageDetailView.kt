/*
 * Shows the details of one looper message in an inflated layout, either a finished message
 * (MessageExecutionInfo) or one still queued (PendingMessage). Every constructor inflates the
 * layout and binds the child views into lateinit fields. After that, either setData overload
 * writes every text field, so one view can be refilled with another message without keeping old
 * values. The pending overload puts N/A in the fields it has no data for.
 */
package com.dalveren.apm.ui.looper

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dalveren.apm.looper.meta.MessageExecutionInfo
import com.dalveren.apm.looper.meta.MessageTypes
import com.dalveren.apm.looper.meta.PendingMessage
import com.dalveren.apm.ui.R

class MessageDetailView : ConstraintLayout {
    /**
     * Each view field is bound in initViews, which every constructor calls, so the fields are set
     * before any setData call can read them.
     */
    private lateinit var typeText: TextView
    private lateinit var whatText: TextView
    private lateinit var cpuText: TextView
    private lateinit var wallText: TextView
    private lateinit var handlerText: TextView
    private lateinit var callbackText: TextView
    private lateinit var stackTraceText: TextView
    private lateinit var countsText: TextView
    private lateinit var doFrameIcon: ImageView
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        // The layout is inflated with this view as its parent, so the findViewById calls below
        // search the new children.
        LayoutInflater.from(context).inflate(R.layout.view_message_detail, this)
        typeText = findViewById(R.id.tv_type)
        whatText = findViewById(R.id.tv_what)
        countsText = findViewById(R.id.tv_counts)
        cpuText = findViewById(R.id.tv_cpu_duration)
        wallText = findViewById(R.id.tv_wall_duration)
        handlerText = findViewById(R.id.tv_handler)
        callbackText = findViewById(R.id.tv_callback)
        stackTraceText = findViewById(R.id.tv_stack_trace)
        doFrameIcon = findViewById(R.id.ic_do_frame)
    }

    fun setData(info: MessageExecutionInfo) {
        var ty = MessageFormatter.formatType(info.messageType)
        // isDoFrame is nullable here, and comparing it with true treats null the same as false for
        // the label, the icon and the wall text.
        if (info.isDoFrame == true) {
            ty = "$ty ( DO_FRAME )"
        }
        doFrameIcon.visibility = if (info.isDoFrame == true) VISIBLE else GONE
        typeText.text = ty
        // When what is null the text is cleared instead of left alone, so a reused view does not
        // show the previous message's value.
        info.what?.let { whatText.text = MessageFormatter.formatWhat(info.messageType, it) }
            ?: run { whatText.text = "" }
        countsText.text = info.messageCounts.toString()
        cpuText.text = "${info.cpuDuration} ms"
        // For a DO_FRAME message the total wall time is followed by its input, anim and traversal
        // parts on separate lines, for example "total: 16 ms", "input: 2 ms", and so on; other
        // messages show only the wall duration.
        wallText.text =
            if (info.isDoFrame == true)
                "total: ${info.wallDuration} ms \ninput: ${info.inputDuration} ms \nanim: ${info.animDuration} ms \ntraversal:" +
                    "${info.traversalDuration} ms"
            else
                "${info.wallDuration} ms"
        handlerText.text = info.handler
        callbackText.text = info.callback
        stackTraceText.text = info.stackTraceString
    }

    fun setData(info: PendingMessage) {
        doFrameIcon.visibility = GONE
        typeText.text = "Pending msg"
        // A pending message has no type of its own here, so what is formatted as
        // MessageTypes.typeTwo.
        info.what?.let { whatText.text = MessageFormatter.formatWhat(MessageTypes.typeTwo, it) }
            ?: run { whatText.text = "" }
        cpuText.text = "N/A"
        countsText.text = "N/A"
        // A waitingTime of zero or more is shown as time left; a negative value is printed as it
        // is under "Pending for", so -30 gives "Pending for: -30 ms".
        wallText.text =
            if (info.waitingTime >= 0) {
                "Time left: ${info.waitingTime} ms"
            } else {
                "Pending for: ${info.waitingTime} ms"
            }
        handlerText.text = info.handler
        callbackText.text = info.callback
        stackTraceText.text = "N/A"
    }
}
