/*
 * Callback interface whose one method receives an action string.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

public interface ClickActionListener {
   void clickAction(String action);
}
