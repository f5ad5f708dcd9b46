/*
 * Shows the details of one recorded network call. The call arrives as JSON in an intent extra and
 * is parsed on the IO dispatcher into a NetProcessInfo. The request, timing and response sections
 * are then formatted as text, and the three strings are handed to the main handler. There they
 * fill three TextViews, and each view's button toggles it between shown and hidden. The builders
 * share the mutable indentLevel field and run one after another on the same coroutine, so each
 * relies on the level the previous one left behind.
 */
package com.dalveren.apm.ui.net

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dalveren.apm.base.api.net.NetRequest
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.gson.safeFromJsonStringClass
import com.dalveren.apm.base.string.StringBuilderPool
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.filecache.service.common.ThreadLocalDateFormat
import com.dalveren.apm.net.process.NetProcessInfo
import com.dalveren.apm.ui.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.max

class NetDetailActivity : AppCompatActivity() {

    /**
     * Number of three-space indents that appendKey, appendText and appendEntry put before each
     * line. It is raised around header blocks and never goes below zero.
     */
    private var indentLevel = 0

    companion object {
        /**
         * Intent extra key whose value must be the JSON form of a NetProcessInfo; without it, the
         * screen keeps its layout defaults.
         */
        const val EXTRA_DETAIL_INFO = "DETAIL_INFO"
        private val dateFormat = ThreadLocalDateFormat("yyyy-MM-dd HH:mm:ss")
    }

    /**
     * Formats the request side as "[key]: value" lines ending in CRLF. Header entries are indented
     * one level deeper than their "[header]" key. The body is written at the current level beneath
     * "[body]".
     */
    private fun buildRequest(netInfo: NetRequest, netProcessInfo: NetProcessInfo): String {
        val txtBuilder = StringBuilderPool(128).obtainBuilder()
        txtBuilder.appendField("rid", netInfo.requestId)
        // A null url or ip becomes "", which appendField then drops, so the line is left out
        // rather than printed blank.
        txtBuilder.appendField("url", netInfo.url ?: "")
        txtBuilder.appendField("ip", netInfo.dstIp ?: "")
        txtBuilder.appendField("headerBytes", netInfo.sendHeaderBytes.toString())
        txtBuilder.appendField("bodyBytes", netInfo.sendBodyBytes.toString())
        // The "retryCount" label is filled from redirectCount.
        txtBuilder.appendField("retryCount", netInfo.redirectCount.toString())
        txtBuilder.appendField("netType", netInfo.netType)
        netProcessInfo.requestHeader?.ifMapNotEmpty {
            txtBuilder.appendKey("header").appendNewline()
            increaseIndent()
            for ((k, v) in it) {
                txtBuilder.appendEntry(k, v)
            }
            decreaseIndent()
        }
        netProcessInfo.requestBody?.ifNotEmpty {
            txtBuilder.appendKey("body").appendNewline()
            txtBuilder.appendText(it)
        }
        // The decrement is floored at zero, so a level that starts at 0 stays 0 for the next
        // builder.
        decreaseIndent()
        return txtBuilder.toString()
    }

    /**
     * Formats start time, configured timeouts and per-phase costs, one line per value, at the
     * current indent level.
     */
    private fun buildTimings(netInfo: NetRequest, netProcessInfo: NetProcessInfo): String {
        val txtBuilder = StringBuilder()
        txtBuilder.appendField("startAt", dateFormat.formatTime(netInfo.startTime))
        txtBuilder.appendField("connectTimeout", netProcessInfo.connectTimeout.toString())
        txtBuilder.appendField("readTimeout", netProcessInfo.readTimeout.toString())
        txtBuilder.appendField("writeTimeout", netProcessInfo.writeTimeout.toString())
        txtBuilder.appendField("callTimeout", netProcessInfo.callTimeout.toString())
        txtBuilder.appendField("queueingCost", netInfo.cost.queueingCost.toString())
        txtBuilder.appendField("dnsCost", netInfo.cost.dnsCost.toString())
        txtBuilder.appendField("tcpConnectCost", netInfo.cost.tcpCost.toString())
        txtBuilder.appendField("sslCost", netInfo.cost.sslCost.toString())
        txtBuilder.appendField("reqCost", netInfo.cost.reqCost.toString())
        txtBuilder.appendField("waitingTTFBCost", netInfo.cost.ttfbCost.toString())
        txtBuilder.appendField("contentDownloadCost", netInfo.cost.downloadCost.toString())
        txtBuilder.appendField("totalCost", netInfo.cost.totalCost.toString())
        // Prints true only when timeoutError equals exactly 1; any other number prints false.
        txtBuilder.appendField("timeoutError", (netInfo.status.timeoutError == 1).toString())
        txtBuilder.appendField("httpType", netInfo.httpType.toString())

        decreaseIndent()
        return txtBuilder.toString()
    }

    /**
     * Formats status codes, received byte counts, then headers, body and exception stack. Each of
     * the last three appears only when it is non-null and non-empty.
     */
    private fun buildResponse(netInfo: NetRequest, netProcessInfo: NetProcessInfo): String {
        val txtBuilder = StringBuilder()
        txtBuilder.appendField("statusCode", netInfo.status.statusCode.toString())
        txtBuilder.appendField("errorCode", netInfo.status.errorCode.toString())
        txtBuilder.appendField("returnCode", netInfo.status.returnCode)
        txtBuilder.appendField("headerBytes", netInfo.receiveHeaderBytes.toString())
        txtBuilder.appendField("bodyBytes", netInfo.receiveBodyBytes.toString())

        netProcessInfo.responseHeader?.ifMapNotEmpty {
            txtBuilder.appendKey("header").appendNewline()
            increaseIndent()
            for ((k, v) in it) {
                txtBuilder.appendEntry(k, v)
            }
            decreaseIndent()
        }
        netProcessInfo.responseBody?.ifNotEmpty {
            txtBuilder.appendKey("body").appendNewline()
            txtBuilder.appendText(it)
        }
        netProcessInfo.exceptionStack?.ifNotEmpty {
            txtBuilder.appendKey("exception").appendNewline()
            txtBuilder.appendText(it)
        }
        decreaseIndent()
        return txtBuilder.toString()
    }

    private fun increaseIndent() {
        indentLevel += 1
    }

    private fun decreaseIndent() {
        // Clamping keeps an extra decrease from driving the level negative. With a level of 0,
        // max(-1, 0) leaves 0.
        indentLevel = max(indentLevel - 1, 0)
    }

    /**
     * Writes nothing when either key or value is empty, so an empty returnCode or netType leaves
     * no line.
     */
    private fun StringBuilder.appendField(k: String, v: String): StringBuilder {
        if (k.isNotEmpty() && v.isNotEmpty()) {
            this.appendKey(k).append(v).appendNewline()
        }
        return this
    }

    private fun StringBuilder.appendText(txt: String): StringBuilder {
        this.appendIndent().append(txt).appendNewline()
        return this
    }

    /**
     * Level 2 prepends six spaces; level 0 prepends nothing.
     */
    private fun StringBuilder.appendIndent(): StringBuilder {
        for (i in 0 until indentLevel) {
            this.append("   ")
        }
        return this
    }

    private fun StringBuilder.appendNewline(): StringBuilder {
        this.append("\r\n")
        return this
    }

    private fun StringBuilder.appendKey(k: String): StringBuilder {
        this.appendIndent().append("[").append(k).append("]").append(": ")
        return this
    }

    /**
     * With indentLevel 1, key "Accept" and ["a", "b"] this writes "   Accept=[a, b]" plus CRLF. A
     * null list prints "null".
     */
    private fun StringBuilder.appendEntry(k: String, v: List<String>?): StringBuilder {
        this.appendIndent().append(k).append("=").append(v?.joinToString(", ", "[", "]") ?: "null")
            .appendNewline()
        return this
    }

    private fun String.ifNotEmpty(block: (txt: String) -> Unit) {
        if (this.isNotEmpty()) {
            block(this)
        }
    }

    private fun <K, V> Map<K, V>.ifMapNotEmpty(block: (maps: Map<K, V>) -> Unit) {
        if (this.isNotEmpty()) {
            block(this)
        }
    }

    /**
     * The lifecycle hooks bracket super.onCreate and setContentView. createEnd runs right after
     * the coroutine is launched, without waiting for the parsing or text to finish.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_net_detail)

        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            // A missing extra, or a parse that yields null, ends the coroutine quietly.
            val detailJson = intent.getStringExtra(EXTRA_DETAIL_INFO) ?: return@launch
            val netProcessInfo = GsonHolder.gson.safeFromJsonStringClass(detailJson, NetProcessInfo::class.java)
                ?: return@launch

            val netInfo = netProcessInfo.netInfo
            val reqTxt = buildRequest(netInfo, netProcessInfo)
            val timeTxt = buildTimings(netInfo, netProcessInfo)
            val respTxt = buildResponse(netInfo, netProcessInfo)

            // View lookups and text updates are posted to the main handler because the work above
            // ran on the IO dispatcher.
            GlobalScope.launch(ApmDispatchers.mainHandler) {
                val reqTxtView = findViewById<TextView>(R.id.tv_net_detail_request)
                val timeTxtView = findViewById<TextView>(R.id.tv_net_detail_time)
                val respTxtView = findViewById<TextView>(R.id.tv_net_detail_response)

                // Turn escaped "\n" sequences into real line breaks
                reqTxtView.text = reqTxt.replace("\\\\n", "\n").replace("\\n", "\n")
                // The double-backslash form is replaced first. For the text a\\nb, this gives a, a
                // line break, then b. Doing it the other way round would leave a stray backslash
                // before the break.
                timeTxtView.text = timeTxt.replace("\\\\n", "\n").replace("\\n", "\n")
                respTxtView.text = respTxt.replace("\\\\n", "\n").replace("\\n", "\n")

                // A view that is GONE becomes VISIBLE. A VISIBLE or INVISIBLE view becomes GONE.
                // The other two buttons follow the same rule.
                findViewById<Button>(R.id.btn_request).setOnClickListener {
                    if (reqTxtView.visibility == View.GONE) {
                        reqTxtView.visibility = View.VISIBLE
                    } else {
                        reqTxtView.visibility = View.GONE
                    }
                }
                findViewById<Button>(R.id.btn_time).setOnClickListener {
                    if (timeTxtView.visibility == View.GONE) {
                        timeTxtView.visibility = View.VISIBLE
                    } else {
                        timeTxtView.visibility = View.GONE
                    }
                }
                findViewById<Button>(R.id.btn_response).setOnClickListener {
                    if (respTxtView.visibility == View.GONE) {
                        respTxtView.visibility = View.VISIBLE
                    } else {
                        respTxtView.visibility = View.GONE
                    }
                }
            }
        }

        ActivityLifecycleManager.createEnd(this)
    }

    /**
     * Each remaining lifecycle callback wraps its super call between the matching begin and end
     * hooks.
     */
    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }
}
