/*
 * Returns a location settings dialog's yes-or-no answer to the caller.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.getlocation

interface LocationResultCallback {
  fun onDialogResult(positive: Boolean)
}
