/*
 * Reads an integer return code out of a JSON response body. A lazily built Gson, with
 * ReturnCodeAdapter registered for ResponseBody, streams the top-level object and keeps only the
 * value of a field whose name matches one of codeKey, ignoring case. parseReturnCode wraps this
 * and turns any failure into null.
 */
package com.dalveren.apm.net.code

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog

open class JsonReturnCodeParser(private val codeKey: List<String>) {

    class ReturnCodeAdapter(private val codeKey: List<String>) : TypeAdapter<ResponseBody>() {
        override fun write(out: JsonWriter, value: ResponseBody?) {
        }

        override fun read(input: JsonReader): ResponseBody {
            var code: Int? = null
            input.beginObject()
            while (input.hasNext()) {
                val name = input.nextName()
                // Only the first matching field counts: with codeKey ["code","ret"] and
                // {"ret":5,"code":7}, code becomes 5 and "code" is skipped.
                if (code == null && codeKey.any { it.equals(name, true) }) {
                    // A value that is not an integer makes nextInt throw, which parseReturnCode
                    // catches and turns into null.
                    code = input.nextInt()
                    continue
                }
                input.skipValue()
            }
            input.endObject()

            return ResponseBody(code)
        }
    }

    data class ResponseBody(
        val code: Int? = null
    )

    private val gson: Gson by fastLazy {
        GsonBuilder()
            .registerTypeAdapter(ResponseBody::class.java, ReturnCodeAdapter(codeKey))
            .create()
    }

    fun parseReturnCode(respBody: String): Int? {
        val body: ResponseBody?
        try {
            body = gson.fromJson(respBody, ResponseBody::class.java)
        } catch (ex: Throwable) {
            ApmLog.info(TAG, "[parse] fail: ${ex.message}")
            return null
        }
        // Gson gives null for empty input, so an empty body also yields null.
        return body?.code
    }

    companion object {
        private const val TAG = "DefaultReturnCodeParser"
    }
}
