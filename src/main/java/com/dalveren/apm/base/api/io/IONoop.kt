package com.dalveren.apm.base.api.io

import com.dalveren.android.spear.SpearNoop

/**
 * Used while the io module is absent.
 */
@SpearNoop
class IONoop : IOApi
