/*
 * Builds the expanded debug window: a vertical layout with the scrim background and
 * dipScale-scaled padding wraps the inflated layout_debug_tool view. ButtonPageView drives that
 * view's button list and MsgContainerController drives its message area. Both helpers are
 * initialised in the constructor, so the public add and message methods can be called right after
 * construction.
 */
package com.dalveren.apm.ui.window.big

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.dalveren.apm.base.api.ui.ButtonItem
import com.dalveren.apm.ui.R
import com.dalveren.apm.ui.window.WindowColors

class BigFloatWindowView(context: Context, private var dipScale: Float) :
        LinearLayout(context), View.OnClickListener {

    private var bigCallback: OnClickListener? = null

    private val buttonPage = ButtonPageView()
    private val msgContainer = MsgContainerController()


    init {
        orientation = VERTICAL
        setBackgroundColor(WindowColors.SCRIM_COLOR)
        // The scaled value is truncated by toInt, so a product of 10.5 gives 10 px on every side.
        val padding = (WindowColors.OUTER_PADDING * dipScale).toInt()
        setPadding(padding, padding, padding, padding)

        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_debug_tool, null)
        addView(rootView)
        buttonPage.init(context, rootView)
        msgContainer.init(context, rootView, dipScale)
        // Clicks this view receives are forwarded to bigCallback, which stays null until
        // setOnBigCallback is called; list buttons get their own listeners from ButtonPageView.
        setOnClickListener(this)
    }


    override fun onClick(v: View) {
        if (bigCallback != null) {
            bigCallback!!.onClick(v)
        }
    }

    fun setOnBigCallback(bigCallback: OnClickListener?) {
        this.bigCallback = bigCallback
    }

    /**
     * 添加一个按钮
     */
    fun addButton(button: ButtonItem) {
        buttonPage.addButton(button)
    }

    /**
     * 添加多个按钮
     */
    fun addButtons(buttons: List<ButtonItem>) {
        buttonPage.addButtons(buttons)
    }

    fun setModuleMessage(moduleName: String, content: String) {
        msgContainer.setMessage(moduleName, content)
    }

}
