/*
 * Implements MemoryCeilingApi as the @SpearNoop variant; the CallbackObserver type argument is
 * inferred from the property type.
 */
package com.dalveren.apm.base.api.ceiling

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver

@SpearNoop
class MemoryCeilingNoop : MemoryCeilingApi {
    override var lowMemoryObserver: CallbackObserver<MemoryCeilingObserver> = CallbackObserver()
}
