/*
 * Declares RecordHelper, a class with no members.
 */
package com.dalveren.apm.hermes.tool.record

class RecordHelper {

}
