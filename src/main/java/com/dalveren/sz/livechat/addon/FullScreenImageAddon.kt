/*
 * Concrete full-screen image addon forwarding its FullScreenImageProvider unchanged to
 * BaseFullScreenImageAddon, with no extra logic.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.fullscreenimage.BaseFullScreenImageAddon
import com.dalveren.sz.livechat.addon.fullscreenimage.FullScreenImageProvider

class FullScreenImageAddon(provider: FullScreenImageProvider) : BaseFullScreenImageAddon(provider)
