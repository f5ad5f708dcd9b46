/*
 * Declares a service exposing a callback observer of block observers.
 */
package com.dalveren.apm.base.api.block

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver

@SpearService
interface BlockApi {
    val blockObserver: CallbackObserver<BlockObserver>
}
