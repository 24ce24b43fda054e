/*
 * Shows a bottom dialog for picking three independent chart options: the main chart type, a
 * support-line overlay and a sub-panel type. Each radio button's listener writes its choice into
 * one of the three type fields and then calls the matching refresh method. That method checks
 * exactly the button for the current value, unchecks its siblings and saves the value through
 * ChartPreferences. The body layout must be added in init before any lazy view property is read,
 * since each one looks up its view by id within the dialog. Callers can push saved choices back in
 * through applyOptions.
 */
package com.valroto.one.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.core.view.isVisible
import com.valroto.one.component.dialog.CommonBottomDialog
import app.prefs.SharedPrefs
import com.valroto.one.market.R
import com.valroto.one.widget.ChartComponent.MainChartType
import com.valroto.one.widget.ChartComponent.SubChartType
import com.valroto.one.widget.ChartComponent.SupportLineType

class ChartOptionsDialog(
    context: Context,
) : CommonBottomDialog(context) {

    /**
     * Each lazy lookup only finds its view once addBody in init has attached the inflated layout,
     * so none of these may be read earlier.
     */
    val candleButton: RadioButton by lazy {
        findViewById<RadioButton>(R.id.mainTypeCandle)
    }

    val lineButton: RadioButton by lazy {
        findViewById<RadioButton>(R.id.mainTypeLine)
    }

    val volumeButton: RadioButton by lazy {
        findViewById<RadioButton>(R.id.volume)
    }

    val macdButton: RadioButton by lazy {
        findViewById<RadioButton>(R.id.macd)
    }

    val emaButton: RadioButton by lazy {
        findViewById<RadioButton>(R.id.ema)
    }

    val bollButton: RadioButton by lazy {
        findViewById<RadioButton>(R.id.boll)
    }

    val offSupportLineButton: RadioButton by lazy {
        findViewById<RadioButton>(R.id.offMainIndicator)
    }

    val offSubPanelButton: RadioButton by lazy {
        findViewById<RadioButton>(R.id.offSubPanel)
    }

    val subPanel: View by lazy {
        findViewById<View>(R.id.chartOptionSubPanel)
    }

    val maskView: View by lazy {
        findViewById<View>(R.id.mask)
    }

    /**
     * These defaults match the fallbacks that ChartPreferences uses when a key has never been
     * written.
     */
    var mainChartType: MainChartType = MainChartType.CANDLE
    var subChartType: SubChartType = SubChartType.VOLUME
    var supportLineType: SupportLineType = SupportLineType.MA

    init {
        val layoutInflater = LayoutInflater.from(context)
        val bodyView = layoutInflater.inflate(R.layout.dialog_chart_options, null)
        addBody(bodyView)

        // empty listener: the mask swallows clicks
        maskView.setOnClickListener { }
        // Switching back to candle restores full sub-panel opacity and hides the mask, so the
        // other options can be chosen again.
        candleButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                subPanel.alpha = 1f
                mainChartType = MainChartType.CANDLE
                maskView.isVisible = false
                refreshMainChartView()
            }
        }
        // Line mode dims the sub panel to half opacity and shows the mask, whose empty click
        // listener takes the taps. It also refreshes the support-line and sub-panel groups, which
        // re-saves their current values.
        lineButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                subPanel.alpha = 0.5f
                mainChartType = MainChartType.LINE
                maskView.isVisible = true
                refreshMainChartView()
                refreshSupportLineView()
                refreshSubChartView()
            }
        }

        bollButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                supportLineType = SupportLineType.BOLL
                refreshSupportLineView()
            }
        }

        // emaButton stands for SupportLineType.MA; there is no separate EMA value.
        emaButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                supportLineType = SupportLineType.MA
                refreshSupportLineView()
            }
        }

        offSupportLineButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                supportLineType = SupportLineType.NONE
                refreshSupportLineView()
            }
        }

        volumeButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                subChartType = SubChartType.VOLUME
                refreshSubChartView()
            }
        }

        macdButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                subChartType = SubChartType.MACD
                refreshSubChartView()
            }
        }

        offSubPanelButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                subChartType = SubChartType.NONE
                refreshSubChartView()
            }
        }

        // Because these calls run with the field defaults, opening the dialog saves CANDLE, MA and
        // VOLUME until applyOptions overwrites them.
        refreshMainChartView()
        refreshSupportLineView()
        refreshSubChartView()
    }

    /**
     * Setting isChecked only fires a button's listener when its state actually changes. So if the
     * refresh re-checks a button that is already checked, nothing re-enters, and unchecked
     * siblings are ignored by their isChecked guard.
     */
    private fun refreshMainChartView() {
        when (mainChartType) {
            MainChartType.CANDLE -> {
                candleButton.isChecked = true
                lineButton.isChecked = false
            }
            MainChartType.LINE -> {
                lineButton.isChecked = true
                candleButton.isChecked = false
            }
            else -> {}
        }
        // Every refresh persists its value at once, so no separate save step runs when the dialog
        // closes.
        ChartPreferences.saveMainChartType(context, mainChartType)
    }

    private fun refreshSubChartView() {
        when (subChartType) {
            SubChartType.VOLUME -> {
                volumeButton.isChecked = true
                macdButton.isChecked = false
                offSubPanelButton.isChecked = false
            }
            SubChartType.MACD -> {
                volumeButton.isChecked = false
                macdButton.isChecked = true
                offSubPanelButton.isChecked = false
            }
            SubChartType.NONE -> {
                volumeButton.isChecked = false
                macdButton.isChecked = false
                offSubPanelButton.isChecked = true
            }
            else -> {}
        }
        ChartPreferences.saveSubChartType(context, subChartType)
    }

    private fun refreshSupportLineView() {
        when (supportLineType) {
            SupportLineType.MA -> {
                emaButton.isChecked = true
                bollButton.isChecked = false
                offSupportLineButton.isChecked = false
            }
            SupportLineType.BOLL -> {
                emaButton.isChecked = false
                bollButton.isChecked = true
                offSupportLineButton.isChecked = false
            }
            SupportLineType.NONE -> {
                emaButton.isChecked = false
                bollButton.isChecked = false
                offSupportLineButton.isChecked = true
            }
            else -> {}
        }
        ChartPreferences.saveSupportLineType(context, supportLineType)
    }

    /**
     * Worked example: from the defaults, applyOptions(LINE, BOLL, MACD) sets all three fields
     * first. refreshMainChartView then checks lineButton, and that change fires its listener,
     * which dims the sub panel, shows the mask and refreshes all three groups with the new values.
     * The later refresh calls find the buttons already in place and only save again.
     */
    fun applyOptions(
        mainChartType: MainChartType,
        supportLineType: SupportLineType,
        subChartType: SubChartType,
    ) {
        this.mainChartType = mainChartType
        this.supportLineType = supportLineType
        this.subChartType = subChartType
        refreshMainChartView()
        refreshSubChartView()
        refreshSupportLineView()
    }

    /**
     * Stores each option in SharedPrefs as its typeName string under a fixed key. The read methods
     * fall back to CANDLE, VOLUME or MA when the key is missing, then map the string back to a
     * value through fromTypeName.
     */
    companion object ChartPreferences {
        const val mainChartTypeKey = "pref_key_main_chart_type"
        const val subChartTypeKey = "pref_key_sub_chart_type"
        const val supportLineTypeKey = "pref_key_support_line_type"

        fun readMainChartType(context: Context): MainChartType {
            val name =
                SharedPrefs.getInstance(context).getString(mainChartTypeKey, MainChartType.CANDLE.typeName)
            return MainChartType.fromTypeName(name)
        }

        fun readSubChartType(context: Context): SubChartType {
            val name =
                SharedPrefs.getInstance(context).getString(subChartTypeKey, SubChartType.VOLUME.typeName)
            return SubChartType.fromTypeName(name)
        }

        fun readSupportLineType(context: Context): SupportLineType {
            val name =
                SharedPrefs.getInstance(context).getString(supportLineTypeKey, SupportLineType.MA.typeName)
            return SupportLineType.fromTypeName(name)
        }

        fun saveMainChartType(context: Context, mainChartType: MainChartType) {
            SharedPrefs.getInstance(context).putString(mainChartTypeKey, mainChartType.typeName)
        }

        fun saveSubChartType(context: Context, subChartType: SubChartType) {
            SharedPrefs.getInstance(context).putString(subChartTypeKey, subChartType.typeName)
        }

        fun saveSupportLineType(context: Context, supportLineType: SupportLineType) {
            SharedPrefs.getInstance(context).putString(supportLineTypeKey, supportLineType.typeName)
        }
    }
}
