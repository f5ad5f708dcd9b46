/*
 * Builds and shows MaterialDialog dialogs for the live chat screens, and returns the shown Dialog
 * so callers can dismiss it. showConfirmDialog takes string resources, colours both buttons with
 * the primary colour and sends taps through ConfirmButtonCallback to a ViewVisibilityListener.
 * showSimpleDialog is showCancellableDialog with cancelling allowed, and that method sets only the
 * parts it is given.
 */
package com.dalveren.sz.library.livechat

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.dalveren.materialdialogs.MaterialDialog

object LiveChatDialogHelper {

  /**
   * Forwards only the button choice to the listener (positive shows, negative hides); the
   * MaterialDialog argument is not passed on.
   */
  class ConfirmButtonCallback(private val callback: ViewVisibilityListener) : MaterialDialog.ButtonCallback() {
    override fun onPositive(dialog: MaterialDialog?) {
      callback.showView()
    }

    override fun onNegative(dialog: MaterialDialog?) {
      callback.hideView()
    }
  }

  fun showConfirmDialog(
    context: Context,
    titleResId: Int,
    contentResId: Int,
    negativeResId: Int,
    positiveResId: Int,
    callback: ViewVisibilityListener
  ): Dialog {
    // Every argument is required here, and show() both builds and displays the dialog.
    return MaterialDialog.Builder(context)
      .title(titleResId)
      .content(contentResId)
      .positiveText(positiveResId)
      .negativeText(negativeResId)
      .positiveColor(context.resources.getColor(R.color.primary))
      .negativeColor(context.resources.getColor(R.color.primary))
      .callback(ConfirmButtonCallback(callback))
      .show()
  }

  fun showSimpleDialog(
    context: Context?,
    title: String?,
    content: String?,
    resLeftButton: Int,
    resRightButton: Int,
    callback: MaterialDialog.ButtonCallback?
  ): Dialog {
    return showCancellableDialog(
      context, title, content, resLeftButton, resRightButton, callback, true)
  }

  fun showCancellableDialog(
    context: Context?,
    title: String?,
    content: String?,
    resLeftButton: Int,
    resRightButton: Int,
    callback: MaterialDialog.ButtonCallback?,
    cancellable: Boolean
  ): Dialog {
    // A null context throws here. An empty or null title or content is skipped, and so is a button
    // resource of 0, so passing 0 for resLeftButton gives a dialog with only a positive button.
    val builder = MaterialDialog.Builder(context!!)
    builder.cancelable(cancellable)
    if (!TextUtils.isEmpty(title)) {
      builder.title(title!!)
    }
    if (!TextUtils.isEmpty(content)) {
      builder.content(content!!)
    }
    if (resLeftButton != 0) {
      builder.negativeText(resLeftButton)
    }
    if (resRightButton != 0) {
      builder.positiveText(resRightButton)
    }
    if (callback != null) {
      builder.callback(callback)
    }
    return builder.show()
  }
}
