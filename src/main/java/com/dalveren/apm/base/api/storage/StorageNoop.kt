package com.dalveren.apm.base.api.storage

import com.dalveren.android.spear.SpearNoop

/**
 * Used while the storage module is absent.
 */
@SpearNoop
class StorageNoop : StorageApi
