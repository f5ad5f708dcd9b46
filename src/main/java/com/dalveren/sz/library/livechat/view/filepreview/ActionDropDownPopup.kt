/*
 * Builds a focusable popup menu with one row per Builder item and reports which row the user
 * tapped. Construction inflates the layout and then fills its container with
 * ActionDropDownItemView rows. Each row's tag holds the item's code and data, which onClick reads
 * back after dismissing the popup and passes to the Builder's listener. Rows are created once,
 * inside build(), so items added to the Builder afterwards never appear. Callers then call
 * showAsDropDown with an anchor view.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.dalveren.sz.chatbot.LocalizedResourceUtil
import com.ixtefen.android.appkit.tools.helper.DimenHelper
import com.dalveren.sz.library.livechat.R
import com.dalveren.sz.livechat.addon.util.ScreenUtils

class ActionDropDownPopup(context: Context, val builder: Builder) : View.OnClickListener {

    lateinit var mPopup: PopupWindow
    var container: LinearLayout? = null

    /**
     * setupPopup must run first because it assigns container; populateItems adds rows through
     * container?.addView, so with container still null every row would be dropped without error.
     */
    init {
        mPopup = PopupWindow(context)
        setupPopup(context)
        populateItems(context)
    }

    private fun populateItems(context: Context) {
        builder.items?.apply {
            forEachIndexed { index, item ->
                val itemView = ActionDropDownItemView(context)
                itemView.bindMenuItem(item)
                // Every row but the last shows a divider; with 3 items, indices 0 and 1 get one
                // and index 2 does not.
                itemView.setDividerVisibility(index < builder.items.size - 1)
                // A positive icon resource id takes priority; the label is passed to loadIcon only
                // when there is no resource id and the label is non-empty.
                if (item.iconResId > 0) {
                    itemView.setIconResource(item.iconResId)
                } else if (!TextUtils.isEmpty(item.label)) {
                    itemView.loadIcon(item.label)
                }
                // The tag carries the item's code and data to the click callback
                itemView.tag = item.code to item.data
                itemView.setOnClickListener(this@ActionDropDownPopup)
                // Each row fills the container's width and has a fixed height of twice
                // dpToPx(24f), which is 48dp in pixels.
                container?.addView(itemView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2 * ScreenUtils.dpToPx(24f)))
            }
        }
    }

    private fun setupPopup(context: Context) {
        val popLayout = View.inflate(context, R.layout.action_drop_down_layout, null)
        container = popLayout.findViewById(R.id.container)
        mPopup.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView = popLayout
            isFocusable = true
            setBackgroundDrawable(BitmapDrawable())
        }
    }

    /**
     * The popup is dismissed before the listener runs. A view without the Pair tag yields code 0
     * and null data.
     */
    override fun onClick(event: View?) {
        mPopup.dismiss()
        val action = event?.tag as Pair<Int, Any?>?
        builder.listener?.onItemSelected(action?.first ?: 0, action?.second)
    }

    fun showAsDropDown(anchor: View) {
        // The x offset moves the popup left by half the anchor's measured width. The y offset
        // moves it up by the anchor's height and then down by SPACING. For example, a 100x40
        // anchor gives (-50, -40 + SPACING). Both offsets are 0-based on measured sizes, which are
        // 0 until the anchor has been measured.
        mPopup.showAsDropDown(anchor, -anchor.measuredWidth / 2, -anchor.measuredHeight + DimenHelper.Dimens.SPACING)
        mPopup.update()
    }

    class Item {
        var textResId: Int = 0

        var title: String? = null

        var iconResId: Int = 0
        var code: Int = 0
        var data: Any? = null
        var label: String = ""

        /**
         * True when the label is non-empty or a positive icon resource id is set, which are the
         * two cases populateItems can draw an icon for.
         */
        fun hasContent(): Boolean {
            return !TextUtils.isEmpty(label) || iconResId > 0
        }

        /**
         * A non-zero resource id wins over title. A non-empty title is returned next. Otherwise
         * the result is "", so in practice this never returns null.
         */
        fun getText(): String? {
            return if (textResId != 0) {
                LocalizedResourceUtil.getString(textResId)
            } else if (!TextUtils.isEmpty(title)) {
                title
            } else {
                ""
            }
        }
    }

    /**
     * addItem and withListener return the same Builder for chaining. Items keep insertion order,
     * which becomes the row order.
     */
    class Builder {
        val items: MutableList<Item> = mutableListOf()
        var listener: OnItemClickListener? = null

        fun addItem(item: Item): Builder {
            items.add(item)
            return this
        }

        fun withListener(callback: OnItemClickListener): Builder {
            listener = callback
            return this
        }

        fun build(context: Context): ActionDropDownPopup {
            return ActionDropDownPopup(context, this)
        }
    }

    interface OnItemClickListener {
        fun onItemSelected(code: Int, data: Any?)
    }
}
