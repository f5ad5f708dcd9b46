/*
 * Declares reporting of named data either as a protobuf message or as a Gson JsonObject.
 */
package com.dalveren.hamster.base.apm.api.reporter

import com.google.gson.JsonObject
import com.google.protobuf.GeneratedMessageV3

interface ReportSink {

  fun reportProto(name: String, data: GeneratedMessageV3)
  fun reportJson(name: String, data: JsonObject)
}
