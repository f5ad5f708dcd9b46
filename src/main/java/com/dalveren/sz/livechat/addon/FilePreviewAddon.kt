/*
 * Concrete file-preview addon that takes a FilePreviewProviderFactory, not a provider, and
 * forwards it to BaseFilePreviewAddon.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.filepreview.BaseFilePreviewAddon
import com.dalveren.sz.livechat.addon.filepreview.FilePreviewProvider.FilePreviewProviderFactory

class FilePreviewAddon(factory: FilePreviewProviderFactory) : BaseFilePreviewAddon(factory)
