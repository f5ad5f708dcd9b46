/*
 * Concrete addon with an empty constructor, adding nothing to ViewDidDisappearAbstractAddon.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.viewdiddisappear.ViewDidDisappearAbstractAddon

class ViewDidDisappearAddon() : ViewDidDisappearAbstractAddon()
