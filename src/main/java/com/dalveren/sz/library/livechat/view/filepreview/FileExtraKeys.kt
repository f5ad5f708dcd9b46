/*
 * String key constants naming a file's URL and name entries.
 */
package com.dalveren.sz.library.livechat.view.filepreview

object FileExtraKeys {
    const val FILE_URL = "FILE_URL"
    const val FILE_NAME = "FILE_NAME"
}
