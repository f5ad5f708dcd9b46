package com.dalveren.apm.base.api.storage

import com.dalveren.android.spear.SpearService

/**
 * Service of the storage module; it declares no members.
 */
@SpearService
interface StorageApi
