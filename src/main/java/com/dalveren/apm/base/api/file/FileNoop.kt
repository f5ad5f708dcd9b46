package com.dalveren.apm.base.api.file

import com.dalveren.android.spear.SpearNoop

/**
 * Used while the file module is absent.
 */
@SpearNoop
class FileNoop : FileApi
