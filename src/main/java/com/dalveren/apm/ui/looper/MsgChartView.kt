/*
 * Draws the recent messages of one looper as a bar chart, with one bar per message whose height is
 * its wall duration. The single data set is created once and kept in dataSets. Each updateChart
 * call swaps in new entries and wraps the set in a fresh BarData. Each entry carries its
 * MessageExecutionInfo as data. When a bar is tapped, the chart calls onValueSelected, which takes
 * the info back out of the entry and hands it to the listener.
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
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.dalveren.apm.looper.meta.MessageExecutionInfo
import com.dalveren.apm.ui.R

import java.util.Deque

class MsgChartView : ConstraintLayout, OnChartValueSelectedListener {
    private lateinit var chart: BarChart
    /**
     * This one data set instance is reused for every update; only its values and label change.
     */
    private val dataSet = ExecutionInfoDataSet(emptyList(), "")
    private val dataSets: ArrayList<IBarDataSet> = arrayListOf(dataSet)
    private val colors = listOf(
        Color.rgb(120, 180, 241),
        Color.rgb(145, 197, 137),
        Color.rgb(225, 83, 65),
        Color.rgb(147, 147, 147)
    )
    private val labels = arrayOf("Sys", "Rolling", "Fat", "Aggression")
    var listener: OnMessageSelectedListener? = null

    /**
     * This runs before the secondary constructor bodies, so the data set is styled before
     * initViews attaches the chart. Colors are cycled by bar position, so bar n takes colors[n %
     * 4].
     */
    init {
        colors.let {
            dataSet.isHighlightEnabled = true
            dataSet.setColors(colors)
        }
    }

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_bar_chat, this)
        chart = this.findViewById(R.id.chart)
        // The only offset is 10 pixels at the top, so the bars fill the view's width and bottom
        // edge.
        chart.setViewPortOffsets(0f, 10f, 0f, 0f)
        chart.setOnChartValueSelectedListener(this)

        chart.description.let {
            it.isEnabled = true
            it.textColor = Color.WHITE
        }

        chart.setPinchZoom(true)
        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(false)
        chart.setHighlightFullBarEnabled(true)

        chart.xAxis.let {
            it.position = XAxis.XAxisPosition.BOTTOM
            it.textColor = Color.WHITE
            it.setDrawGridLines(true)
            it.spaceMin = 0.0f
            it.granularity = 1f
        }

        val leftAxis: YAxis = chart.axisLeft.apply {
            // Because bar heights are wall durations, this line marks a wall duration of 200
            // against the bars.
            val ll1 = LimitLine(200f, "Fat")
            ll1.lineColor = Color.RED
            ll1.lineWidth = 0.5f
            ll1.textColor = Color.WHITE
            ll1.textSize = 5f
            addLimitLine(ll1)
            textColor = Color.WHITE
            spaceMin = 0.0f
            setDrawGridLines(true)
            granularity = 1f
        }

        val rightAxis: YAxis = chart.axisRight
        // Only the left axis is drawn; the right one would repeat the same scale.
        rightAxis.isEnabled = false
        chart.setFitBars(false)
        val l: Legend = chart.legend
        l.isEnabled = true
        l.textColor = Color.WHITE
        l.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        // The legend is set by hand from labels and colors rather than taken from the data set, so
        // its four entries stay fixed whatever the chart holds.
        l.setCustom(
            arrayOf(
                LegendEntry().apply {
                    label = labels[0]
                    formColor = colors[0]
                },
                LegendEntry().apply {
                    label = labels[1]
                    formColor = colors[1]
                },
                LegendEntry().apply {
                    label = labels[2]
                    formColor = colors[2]
                },
                LegendEntry().apply {
                    label = labels[3]
                    formColor = colors[3]
                }
            ).toList()
        )
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        // The casts hold because updateChart creates every entry as a BarEntry whose data is a
        // MessageExecutionInfo.
        val barEntry = e as BarEntry
        val info = barEntry.data as MessageExecutionInfo
        listener?.onMessageSelected(info)
    }

    override fun onNothingSelected() {
        // do nothing
    }

    fun updateChart(looperInfo: Deque<MessageExecutionInfo>, looperLabel: String) {
        chart.description.setText(looperLabel)
        var i = 0f
        // The pre-increment starts x at 1, in deque iteration order from head to tail, so three
        // messages get x values 1, 2 and 3. An empty deque gives an empty data set and no bars.
        val barEntries = looperInfo.map {
            BarEntry(++i, it.wallDuration.toFloat(), it)
        }
        dataSet.values = barEntries
        dataSet.label = looperLabel
        // A new BarData is built around the same shared data set each time, and invalidate then
        // redraws the chart with the new entries.
        val data = BarData(dataSets)
        data.setValueTextColor(Color.WHITE)
        data.setDrawValues(false)
        chart.data = data
        chart.invalidate()
    }

    /**
     * This is set through the public listener field. A tapped bar does nothing while the field is
     * null.
     */
    interface OnMessageSelectedListener {
        fun onMessageSelected(info: MessageExecutionInfo)
    }
}
