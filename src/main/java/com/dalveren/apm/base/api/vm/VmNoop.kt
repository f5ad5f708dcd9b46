package com.dalveren.apm.base.api.vm

import com.dalveren.android.spear.SpearNoop

/**
 * Used while the vm module is absent.
 */
@SpearNoop
class VmNoop : VmApi
