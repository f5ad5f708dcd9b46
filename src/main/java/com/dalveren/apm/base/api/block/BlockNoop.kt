/*
 * Implements BlockApi as the @SpearNoop variant, holding a freshly constructed CallbackObserver.
 */
package com.dalveren.apm.base.api.block

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.observer.CallbackObserver

@SpearNoop
class BlockNoop : BlockApi {
    override val blockObserver: CallbackObserver<BlockObserver> = CallbackObserver<BlockObserver>()
}
