/*
 * Inflates a LinearLayout action bar and forwards clicks to a drop-down popup. A listener must be
 * set through setListener before clicks show anything; the nested builder and item classes carry
 * the settings it is made from, with ActionItem marking a missing image by a sentinel.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import com.dalveren.sz.library.livechat.R

class ActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var listener: ActionDropDownPopup? = null
    private var builder: ActionBarBuilder? = null

    constructor(context: Context, builder: ActionBarBuilder) : this(context) {
        this.builder = builder
    }

    /**
     * Only items whose drawable is set get an ImageButton, which carries the item in its tag and
     * the shared R.id.action id.
     */
    private fun addItemButton(actionItem: ActionItem) {
        if (actionItem.hasDrawable()) {
            val button = ImageButton(this.context)
            button.id = R.id.action
            button.setImageResource(actionItem.drawable)
            button.tag = actionItem
            return
        }

    }

    /**
     * Clicks with a null view, or before setListener, do nothing; otherwise the popup is anchored
     * to the clicked view.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            listener?.showAsDropDown(v)
        }
    }

    fun setListener(dropDown: ActionDropDownPopup) {
        this.listener = dropDown
    }

    init {
        inflate(context, R.layout.action_bar_layout, this)
    }

    class ActionBarBuilder constructor() {
        private var title: String? = null
        fun setTitle(title: String): ActionBarBuilder {
            this.title = title
            return this
        }

        fun build(context: Context): ActionBar {
            return ActionBar(context, this)
        }
    }

    class ActionItem constructor() {
        var key: String? = null
        /**
         * Defaults to NO_DRAWABLE (-1), so an item made with the no-argument constructor reports
         * hasDrawable() as false.
         */
        var drawable: Int = NO_DRAWABLE

        fun hasDrawable(): Boolean {
            return this.drawable != NO_DRAWABLE
        }

        constructor(key: String, drawable: Int) : this() {
            this.key = key
            this.drawable = drawable
        }

        companion object {
            val NO_DRAWABLE = -1
        }
    }
}
