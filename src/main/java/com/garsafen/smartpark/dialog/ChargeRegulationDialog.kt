/*
 * Shows a dialog that cannot be cancelled and that builds a list of charging rules at runtime
 * inside the ll_fu LinearLayout. The caller passes a ChargeRegulationResp through
 * setChargeRegulationResp before the dialog is shown. onCreate then inflates the layout and calls
 * initView, which reads that response. initView either renders a flat list of level-tagged lines
 * or calls addHeader once or twice, and each call appends titled sections of TextViews for one
 * AboveModel. Margins come from getDefaultViewLayout, and views appear in the order they are
 * added.
 */
package com.garsafen.smartpark.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.garsafen.baselibrary.utils.DensityUtil
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.AboveModel
import com.garsafen.smartpark.data.protocol.ChargeRegulationResp
import com.garsafen.smartpark.data.protocol.NoRobotParkingAreaModels
import com.garsafen.smartpark.data.protocol.RobotParkingAreaModels

class ChargeRegulationDialog(
    private val context: Context) : Dialog(context, R.style.Tip_AlertStyle) {
    /**
     * Set only by setChargeRegulationResp and read by initView during onCreate, so showing the
     * dialog before calling the setter throws UninitializedPropertyAccessException.
     */
    private lateinit var chargeRegulationResp: ChargeRegulationResp

    init {
        // Together with the next line, this leaves the mtvIKnow view as the only way to close the
        // dialog: back presses and outside touches are ignored.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflated layout must contain mtvIKnow and ll_fu, because every findViewById in this
        // class looks up one of those two ids.
        setContentView(R.layout.layou_charge_regulation_dialog)

        // Must run after setContentView, because the lookups in initView resolve against the
        // inflated layout.
        initView()
    }

    private fun initView() {

        findViewById<TextView>(R.id.mtvIKnow).setOnClickListener {
            dismiss()
            cancel()
        }

        // The value 2 selects the free-form otherBilling list. Any other value builds structured
        // sections from aboveModel and, when needed, belowModel.
        if (chargeRegulationResp.billingNumber == 2) {
            // Each entry is "<level>~|~<text>"; level 3 is shown in a larger font
            chargeRegulationResp.otherBilling!!.forEach {
                // For "3~|~Day rate", indexOf returns 1, so level is "3" and the text starts at 1
                // + 3 = 4, which skips the three-character separator. An entry without the
                // separator makes indexOf return -1, and substring then throws. The !! above
                // throws when otherBilling is null.
                val level = it.substring(0, it.indexOf("~|~"))

                val infoTv = TextView(context)
                infoTv.text = it.substring((it.indexOf("~|~") + 3))
                // parseInt throws NumberFormatException when the level is not an integer. Every
                // level other than 3 ends up at 14sp.
                if (Integer.parseInt(level) == 3) {
                    infoTv.setTextSize(16f)
                } else if (Integer.parseInt(level) == 4) {
                    infoTv.setTextSize(14f)
                } else {
                    infoTv.setTextSize(14f)
                }
                infoTv.setTextColor(ContextCompat.getColor(context, R.color.color20232A))
                // These lines are added with the container's default layout params, so they get no
                // margins.
                findViewById<LinearLayout>(R.id.ll_fu).addView(infoTv)
            }
        } else {
            if (chargeRegulationResp.aboveBelowFit) {
                // When aboveBelowFit is true, a single section built from aboveModel (the default
                // argument) covers both areas and has no header.
                addHeader(headerText = "")
            } else {
                addHeader(headerText = "地上收费标准")
                val viewLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                // The height is 1 pixel, not 1dp. This gives a full-width divider with 24dp above
                // it, placed between the two sections.
                viewLayout.height = 1
                viewLayout.setMargins(0, DensityUtil.dp2px(context, 24f), 0, 0)
                val line = View(context)
                line.layoutParams = viewLayout
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.color979797))
                findViewById<LinearLayout>(R.id.ll_fu).addView(line)

                // belowModel is copied field by field into a new AboveModel, with new nested
                // models, so addHeader can render it with the same code. Only normalLargeFit and
                // parkingAreaDesc are carried into the robot part.
                addHeader(headerText = "地下收费标准", model = chargeRegulationResp.belowModel.run {
                    AboveModel(dayTimeNightFit, dayTimeNight, monthlyYearly, parkingAreaFit, falseParkingAreaDesc,
                            noRobotParkingAreaModels.run { NoRobotParkingAreaModels(normalLargeFit, parkingAreaDesc, biggerModels, smallModels) },
                            RobotParkingAreaModels(robotParkingAreaModels.normalLargeFit, robotParkingAreaModels.parkingAreaDesc))
                })
            }
        }
    }

    /**
     * An empty headerText adds no header. It also gives the first title a 24dp top margin instead of
     * 0, since a header already brings its own 20dp of space below.
     */
    private fun addHeader(headerText : String, model: AboveModel = chargeRegulationResp.aboveModel){
        if (headerText.isNotEmpty()) {
            val headerTv = TextView(context)
            headerTv.layoutParams = getDefaultViewLayout(24,20)
            headerTv.text = headerText
            headerTv.setTextSize(16f)
            headerTv.setTextColor(ContextCompat.getColor(context, R.color.color20232A))
            headerTv.paint.isFakeBoldText = true
            // All views go into the same container in call order, so a header always sits above
            // the sections of its own model.
            findViewById<LinearLayout>(R.id.ll_fu).addView(headerTv)
        }
        // A null or empty list skips the whole subsection, title included, so no title appears
        // without entries beneath it.
        if (!model.monthlyYearly.isNullOrEmpty()) {
            val titleTv = TextView(context)
            if (headerText.isEmpty()) {
                titleTv.layoutParams = getDefaultViewLayout(24,10)
            }else{
                titleTv.layoutParams = getDefaultViewLayout(0,10)
            }
            titleTv.text = "包年，包月："
            titleTv.setTextSize(14f)
            titleTv.setTextColor(ContextCompat.getColor(context, R.color.color787E8D))
            findViewById<LinearLayout>(R.id.ll_fu).addView(titleTv)
            model.monthlyYearly.forEach {
                val infoTv = TextView(context)
                // These entry views get no text size or layout params, so unlike the 14sp lines
                // elsewhere they keep the TextView default size.
                infoTv.text = it
                infoTv.setTextColor(ContextCompat.getColor(context, R.color.color20232A))
                findViewById<LinearLayout>(R.id.ll_fu).addView(infoTv)
            }
        }

        // parkingAreaFit chooses between two layouts. True splits the rules into robot and
        // non-robot car parks. False shows one car-park title followed by dayTimeNight and
        // falseParkingAreaDesc.
        if (model.parkingAreaFit) {
            if (!model.robotParkingAreaModels.parkingAreaDesc.isNullOrEmpty()) {
                val titleTv = TextView(context)
                titleTv.layoutParams = getDefaultViewLayout(20,10)
                titleTv.text = "机器人停车场"
                titleTv.setTextSize(14f)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.color787E8D))
                findViewById<LinearLayout>(R.id.ll_fu).addView(titleTv)
                model.robotParkingAreaModels.parkingAreaDesc.forEach {
                    val infoTv = TextView(context)
                    infoTv.text = it
                    infoTv.setTextSize(14f)
                    infoTv.setTextColor(ContextCompat.getColor(context, R.color.color20232A))
                    findViewById<LinearLayout>(R.id.ll_fu).addView(infoTv)
                }
            }

            // The title appears when any one of the three lists has entries, but only the lists
            // chosen by normalLargeFit are drawn below it. For example, normalLargeFit true with
            // only parkingAreaDesc filled shows this title with nothing under it.
            if (!model.noRobotParkingAreaModels.smallModels.isNullOrEmpty() || !model.noRobotParkingAreaModels.biggerModels.isNullOrEmpty()
                    || !model.noRobotParkingAreaModels.parkingAreaDesc.isNullOrEmpty()) {
                val titleTv = TextView(context)
                titleTv.layoutParams = getDefaultViewLayout(24,10)
                titleTv.text = "非机器人停车场"
                titleTv.setTextSize(14f)
                titleTv.setTextColor(ContextCompat.getColor(context, R.color.color787E8D))
                findViewById<LinearLayout>(R.id.ll_fu).addView(titleTv)

                // True lists small and large vehicles separately, each under its own label. False
                // shows the parkingAreaDesc lines instead.
                if (model.noRobotParkingAreaModels.normalLargeFit) {
                    if (!model.noRobotParkingAreaModels.smallModels.isNullOrEmpty()) {
                        val carSmallTv = TextView(context)
                        carSmallTv.layoutParams = getDefaultViewLayout(0,10)
                        carSmallTv.text = "小型车："
                        carSmallTv.setTextSize(14f)
                        carSmallTv.setTextColor(ContextCompat.getColor(context, R.color.color787E8D))
                        findViewById<LinearLayout>(R.id.ll_fu).addView(carSmallTv)
                        model.noRobotParkingAreaModels.smallModels.forEach {
                            val infoTv = TextView(context)
                            infoTv.text = it
                            infoTv.setTextSize(14f)
                            infoTv.setTextColor(ContextCompat.getColor(context, R.color.color20232A))
                            findViewById<LinearLayout>(R.id.ll_fu).addView(infoTv)
                        }
                    }

                    if (!model.noRobotParkingAreaModels.biggerModels.isNullOrEmpty()) {
                        val carBigTv = TextView(context)
                        // The 20dp top margin separates the large-vehicle label from the
                        // small-vehicle lines above it.
                        carBigTv.layoutParams = getDefaultViewLayout(20,10)
                        carBigTv.text = "大型车："
                        carBigTv.setTextSize(14f)
                        carBigTv.setTextColor(ContextCompat.getColor(context, R.color.color787E8D))
                        findViewById<LinearLayout>(R.id.ll_fu).addView(carBigTv)
                        model.noRobotParkingAreaModels.biggerModels.forEach {
                            val infoTv = TextView(context)
                            infoTv.text = it
                            infoTv.setTextSize(14f)
                            infoTv.setTextColor(ContextCompat.getColor(context, R.color.color20232A))
                            findViewById<LinearLayout>(R.id.ll_fu).addView(infoTv)
                        }
                    }
                } else {
                    if (!model.noRobotParkingAreaModels.parkingAreaDesc.isNullOrEmpty()) {
                        model.noRobotParkingAreaModels.parkingAreaDesc.forEach {
                            val infoTv = TextView(context)
                            infoTv.text = it
                            infoTv.setTextSize(14f)
                            infoTv.setTextColor(ContextCompat.getColor(context, R.color.color20232A))
                            findViewById<LinearLayout>(R.id.ll_fu).addView(infoTv)
                        }
                    }

                }

            }

        } else {
            // This title is added even when both lists below it are null or empty.
            val titleTv = TextView(context)
            titleTv.layoutParams = getDefaultViewLayout(20,10)
            titleTv.text = "停车场"
            titleTv.setTextSize(14f)
            titleTv.setTextColor(ContextCompat.getColor(context, R.color.color787E8D))
            findViewById<LinearLayout>(R.id.ll_fu).addView(titleTv)
            if (!model.dayTimeNight.isNullOrEmpty()) {
                model.dayTimeNight.forEach {
                    val infoTv = TextView(context)
                    infoTv.text = it
                    infoTv.setTextSize(14f)
                    infoTv.setTextColor(ContextCompat.getColor(context, R.color.color20232A))
                    findViewById<LinearLayout>(R.id.ll_fu).addView(infoTv)
                }
            }
            if (!model.falseParkingAreaDesc.isNullOrEmpty()) {
                model.falseParkingAreaDesc.forEach {
                    val infoTv = TextView(context)
                    infoTv.text = it
                    infoTv.setTextSize(14f)
                    infoTv.setTextColor(ContextCompat.getColor(context, R.color.color20232A))
                    findViewById<LinearLayout>(R.id.ll_fu).addView(infoTv)
                }
            }
        }
    }


    /**
     * Returns this so the call can be chained, for example with show(). It must be called before
     * the dialog is first shown, and a later call does not rebuild views that have already been
     * added.
     */
    fun setChargeRegulationResp(chargeRegulationResp: ChargeRegulationResp): ChargeRegulationDialog {
        this.chargeRegulationResp = chargeRegulationResp
        return this
    }

    /**
     * topMargin and bottomMargin are in dp. For example, (24, 10) gives 24dp above and 10dp below,
     * converted to pixels for this context.
     */
    private fun getDefaultViewLayout(topMargin: Int , bottomMargin: Int): LinearLayout.LayoutParams {
        val viewLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // dp2px converts each margin using this context's density. The left and right margins stay
        // 0, so with MATCH_PARENT the view spans the container's full width.
        viewLayout.setMargins(0, DensityUtil.dp2px(context, topMargin.toFloat()), 0, DensityUtil.dp2px(context, bottomMargin.toFloat()))
        return viewLayout
    }

}
