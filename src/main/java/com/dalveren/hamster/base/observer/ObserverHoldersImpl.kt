/*
 * Gives each holder its own ObserverHolderImpl, so notifying active never fires listeners added to
 * pending, and the reverse.
 */
package com.dalveren.hamster.base.observer

import com.dalveren.hamster.base.observer.holder.ObserverHolder
import com.dalveren.hamster.base.observer.holder.ObserverHolderImpl

class ObserverHoldersImpl: ObserverHolders {

    override val pendingHolder: ObserverHolder = ObserverHolderImpl()

    override val activeHolder: ObserverHolder = ObserverHolderImpl()

}
