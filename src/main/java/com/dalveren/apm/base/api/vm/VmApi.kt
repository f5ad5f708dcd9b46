package com.dalveren.apm.base.api.vm

import com.dalveren.android.spear.SpearService

/**
 * Service of the vm module; it declares no members.
 */
@SpearService
interface VmApi
