/*
 * A horizontal drop-down row with an icon and a text label, inflated from its layout and bound to
 * a popup item. The icon starts hidden and is shown when bindMenuItem finds content or when an
 * icon is set by resource or loaded from a URL.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixtefen.android.appkit.tools.helper.ScreenHelper
import com.dalveren.sz.library.livechat.R

class ActionDropDownItemView : LinearLayout {
    private var text: TextView? = null
    private var icon: ImageView? = null

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    private fun initLayout() {
        // -2 is WRAP_CONTENT for both width and height; the left padding alone sets the row's
        // inset.
        layoutParams = LayoutParams(-2, -2)
        orientation = HORIZONTAL
        isClickable = true
        val padding = ScreenHelper.Dimens.ITEM_PADDING
        setPadding(padding, 0, 0, 0)
        icon?.visibility = GONE
    }

    fun setDividerVisibility(isVisible: Boolean) {
        this.setBackgroundResource(if (isVisible) R.drawable.popup_menu_background_highlight else R.drawable.common_gray_background_highlight)
    }

    fun bindMenuItem(menuItem: ActionDropDownPopup.Item) {
        icon?.visibility = if (menuItem.hasContent()) VISIBLE else GONE
        text?.text = menuItem.getText()
    }

    fun setTextDrawables(left: Int, top: Int, right: Int, bottom: Int) {
        text?.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    fun setIconResource(id: Int) {
        icon?.setImageResource(id)
        icon?.visibility = VISIBLE
    }

    fun loadIcon(url: String) {
        icon?.let {
            // ICON_HALF_SIZE * 2 requests the full icon size in both dimensions, and fitCenter
            // scales the image inside that box while keeping its aspect ratio.
            Glide.with(this.context).load(url)
                .override(ScreenHelper.Dimens.ICON_HALF_SIZE * 2, ScreenHelper.Dimens.ICON_HALF_SIZE * 2)
                .fitCenter().into(it)
        }
        icon?.visibility = VISIBLE
    }

    init {
        inflate(context, R.layout.action_drop_down_item_layout, this)
        icon = this.findViewById(R.id.action_icon)
        text = this.findViewById(R.id.text)
        // Runs after the views are looked up, because initLayout hides the icon and would do
        // nothing while it is still null.
        initLayout()
    }
}
