/*
 * Service declaring a settable callback observer for memory ceiling observers.
 */
package com.dalveren.apm.base.api.ceiling

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.observer.CallbackObserver

@SpearService
interface MemoryCeilingApi {
    var lowMemoryObserver: CallbackObserver<MemoryCeilingObserver>
}
