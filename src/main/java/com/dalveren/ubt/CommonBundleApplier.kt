/*
 * Declares one method that receives a Bundle of common parameters to apply.
 */
package com.dalveren.ubt

import android.os.Bundle

interface CommonBundleApplier {
    fun applyBundle(bundle: Bundle)
}
