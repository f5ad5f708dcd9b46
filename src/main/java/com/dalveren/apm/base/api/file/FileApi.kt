package com.dalveren.apm.base.api.file

import com.dalveren.android.spear.SpearService

/**
 * Service of the file module; it declares no members.
 */
@SpearService
interface FileApi
