/*
 * Records an SQL statement and a path as a task of type "sqlite". Both values start empty.
 */
package com.dalveren.apm.base.api.sqlite

import com.dalveren.apm.base.api.info.TaskInfo

class SqliteInfo : TaskInfo("sqlite") {
    var sql: String = ""
    var path: String = ""
}
