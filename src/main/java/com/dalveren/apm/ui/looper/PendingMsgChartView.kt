/*
 * Shows a bar chart of the messages waiting in a looper queue, one bar per message with its
 * waiting time as the bar height. Every constructor inflates the layout and configures the chart,
 * so the chart is ready before updateChart is called. Each updateChart call replaces the entries
 * of the single PendingMessageDataSet and rebuilds the chart data. Bar colors come from that set's
 * handler check, and a custom two-entry legend uses the same colors. When an entry is selected,
 * its PendingMessage is passed to the listener, if one is set.
 */
package com.dalveren.apm.ui.looper

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dalveren.apm.looper.meta.PendingMessage
import com.dalveren.apm.ui.R
import java.util.Deque

class PendingMsgChartView : ConstraintLayout, OnChartValueSelectedListener {

    private lateinit var chart: BarChart
    /**
     * Index 0 is for other handlers and index 1 is for system ones, matching
     * PendingMessageDataSet's color choice and the legend labels.
     */
    private val colors = listOf(Color.rgb(147, 147, 147), Color.rgb(120, 180, 241))
    private val labels = arrayOf("Pending others", "Pending sys")
    /**
     * One data set is reused across updates; only its values and label change.
     */
    private val pendingDataSet = PendingMessageDataSet(listOf(), "").apply {
        isHighlightEnabled = false
        setColors(colors)
    }
    private val dataSets = arrayListOf<IBarDataSet>(pendingDataSet)

    var listener: OnMessageSelectedListener? = null

    interface OnMessageSelectedListener {
        fun onMessageSelected(info: PendingMessage)
    }

    constructor(context: Context) : super(context) {
        initChart(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initChart(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initChart(context)
    }

    private fun initChart(context: Context) {
        // The layout is attached to this view and must contain a BarChart with the id chart.
        LayoutInflater.from(context).inflate(R.layout.pending_view_bar_chat, this)
        chart = findViewById(R.id.chart)
        chart.setViewPortOffsets(0f, 10f, 0f, 0f)
        chart.setOnChartValueSelectedListener(this)
        chart.description.run {
            isEnabled = true
            textColor = Color.WHITE
        }
        chart.setPinchZoom(true)
        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(false)
        chart.isHighlightFullBarEnabled = true
        chart.xAxis.run {
            position = XAxis.XAxisPosition.TOP
            textColor = Color.WHITE
            isGranularityEnabled = true
            granularity = 1f
            setAxisMinimum(0f)
        }
        chart.axisLeft.run {
            textColor = Color.WHITE
            isGranularityEnabled = true
            granularity = 1f
            setAxisMaximum(400f)
            // The left axis stays fixed at -400 to 400, whatever the data holds.
            setAxisMinimum(-400f)
        }
        chart.axisRight.run {
            isEnabled = false
        }
        chart.setFitBars(false)

        chart.legend.run {
            isEnabled = true
            textColor = Color.WHITE
            verticalAlignment = Legend.LegendVerticalAlignment.TOP
            horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
            orientation = Legend.LegendOrientation.HORIZONTAL
            setCustom(listOf(LegendEntry().apply {
                label = labels[0]
                formColor = colors[0]
            }, LegendEntry().apply {
                label = labels[1]
                formColor = colors[1]
            }))
        }
    }

    fun updateChart(looperInfo: Deque<PendingMessage>, looperLabel: String) {
        chart.description.text = looperLabel

        // Positions start at 1 because index is incremented before use: a deque of three messages
        // gives x values 1, 2 and 3, in the deque's iteration order.
        var index = 0f
        val values = ArrayList<BarEntry>(looperInfo.size)
        looperInfo.forEach {
            index++
            values.add(BarEntry(index, it.waitingTime.toFloat(), it))
        }
        pendingDataSet.values = values
        pendingDataSet.label = looperLabel
        // A new BarData wraps the same data set list each time, so the chart shows the replaced
        // values.
        val data = BarData(dataSets).apply {
            setValueTextColor(Color.WHITE)
            setDrawValues(false)
        }

        chart.data = data
        chart.invalidate()
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        // Entries carry their PendingMessage as data, which updateChart sets.
        val info = (e as BarEntry).data as PendingMessage
        listener?.onMessageSelected(info)
    }

    /**
     * Clearing the selection notifies nobody.
     */
    override fun onNothingSelected() {}
}
