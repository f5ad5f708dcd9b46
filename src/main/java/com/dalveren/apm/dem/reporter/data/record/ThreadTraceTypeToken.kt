/*
 * Supplies the ThreadDumpInfo type that Gson needs when CrashRecord parses thread traces.
 */
package com.dalveren.apm.dem.reporter.data.record

import com.google.gson.reflect.TypeToken
import com.dalveren.apm.base.api.crash.ThreadDumpInfo

internal class ThreadTraceTypeToken : TypeToken<ThreadDumpInfo>()
