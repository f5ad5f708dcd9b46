package com.dalveren.apm.base.api.sqlite

import com.dalveren.android.spear.SpearService

/**
 * Service of the SQLite module; it declares no members.
 */
@SpearService
interface SQLiteApi
