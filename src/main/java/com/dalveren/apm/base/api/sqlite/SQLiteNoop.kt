package com.dalveren.apm.base.api.sqlite

import com.dalveren.android.spear.SpearNoop

/**
 * Used while the SQLite module is absent.
 */
@SpearNoop
class SQLiteNoop : SQLiteApi
