/*
 * Collects a vehicle plate number and submits it for the logged-in user. The plate is typed either
 * into a WordCodeView of 7 or 8 cells driven by two custom keyboard views, or, for "other
 * vehicles", into a plain text field. Both input paths write the current plate into mResult and
 * control whether the add button is enabled. The button sends mResult with the stored user id to
 * the presenter, and showAddCarNumResult shows the reply as a success toast and closes the screen.
 */
package com.garsafen.smartpark.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.garsafen.baselibrary.ext.bindEnabled
import com.garsafen.baselibrary.ext.onClick
import com.garsafen.baselibrary.ui.activity.BaseMvpActivity
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.KeyboardUtils
import com.garsafen.baselibrary.widgets.DefaultTextWatcher
import com.garsafen.baselibrary.widgets.WordCodeView
import com.garsafen.customdialog.explainview.ExplainDialog
import com.garsafen.smartpark.R
import com.garsafen.smartpark.injection.component.DaggerParkingComponent
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.presenter.AddCarNumPresenter
import com.garsafen.smartpark.presenter.view.AddCarNumView
import es.dmoral.toasty.Toasty
import kotlinx.android.synthetic.main.activity_add_car_num.*

class AddCarNumActivity : BaseMvpActivity<AddCarNumPresenter>(), AddCarNumView {

    private lateinit var explainDialog: ExplainDialog

    // Builds the Dagger component from ParkingModule and the inherited activityComponent to inject
    // the presenter, then sets presenter.view so that results come back through
    // showAddCarNumResult.
    override fun initView() {
        DaggerParkingComponent.builder()
                .parkingModule(ParkingModule())
                .activityComponent(activityComponent)
                .build().inject(this)
        presenter.view = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before initViews, because the synthetic view properties it
        // uses are looked up in that layout.
        setContentView(R.layout.activity_add_car_num)
        initViews()
    }

    private fun initViews() {
        explainDialog = ExplainDialog(this)
        // The switch changes only the cell count: 8 when checked, 7 otherwise. It does not clear
        // the cells or the button state the way resetInputViews does.
        mSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                //新能源车
                mWordCarCodeView.setEtInputNum(8)
            }else{
                //非新能源车
                mWordCarCodeView.setEtInputNum(7)
            }
        }
        //开始绑定键盘
        mWordCarCodeView.bindKeyBoards(mPlaceBoard,mCarNumBoard)
        // Keeps the button tied to the code view: it is enabled only when every cell is filled and
        // disabled again on any change.
        mWordCarCodeView.setOnCodeFinishListener(object : WordCodeView.OnCodeFinishListener {
            override fun onCodeComplete(content: String?) {
                // The !! throws a NullPointerException if the view ever reports a null code.
                mResult = content!!
                mBtnAddCarNum.isEnabled = true
            }

            override fun onCodeChanged() {
                mBtnAddCarNum.isEnabled = false
            }
        })
        // Sends whatever the last active input path stored in mResult, together with the user id
        // saved under "key_sp_user_id".
        mBtnAddCarNum.onClick {
            presenter.addCarNum(mResult,AppPrefsUtils.getString("key_sp_user_id"))
        }
        mCarTypeRadioGroup.setOnCheckedChangeListener { _, checkId ->
            when(checkId){
                R.id.mCarRadioBtn1 ->{
                    //非新能源车
                    resetInputViews(7)
                }
            R.id.mCarRadioBtn2 ->{
                //新能源车
                resetInputViews(8)
            }
                // Swaps the cell view and both custom boards for the free-text field and opens the
                // soft keyboard. bindEnabled then enables the button only while isCarNumEntered is
                // true.
                R.id.mCarRadioBtn3 ->{
                    //其他车辆
                    if (mWordCarCodeView.visibility == View.VISIBLE) {
                        mWordCarCodeView.visibility = View.GONE
                    }
                    if (mEdCarNum.visibility == View.GONE) {
                        mEdCarNum.visibility = View.VISIBLE
                    }
                    if (mPlaceBoard.visibility == View.VISIBLE) {
                        mPlaceBoard.visibility = View.GONE
                    }
                    if (mCarNumBoard.visibility == View.VISIBLE) {
                        mCarNumBoard.visibility = View.GONE
                    }
                    mBtnAddCarNum.isEnabled = false
                    KeyboardUtils.showKeyboard(mEdCarNum)
                    mBtnAddCarNum
                            .bindEnabled(mEdCarNum){isCarNumEntered()}
                    // Copies every edit into mResult, so the text sent on click matches the field.
                    mEdCarNum.addTextChangedListener(object : DefaultTextWatcher() {
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            mResult = s.toString()
                        }
                    })
                }
            }
        }
    }
    // Set only by onCodeComplete or by the text watcher, so reading it before either has run
    // throws UninitializedPropertyAccessException.
    private lateinit var mResult:String
    override fun showAddCarNumResult(result: String) {
        Toasty.success(this,result,Toast.LENGTH_SHORT,true).show()
        finish()
    }
    // Returns to cell input with num cells. If the text watcher was already added, setText("")
    // fires it and sets mResult to "". For example, switching from "other" back to 7 cells leaves
    // mResult empty until the cells are filled again.
    private fun resetInputViews(num:Int){
        mWordCarCodeView.setEtInputNum(num)
        KeyboardUtils.hideKeyboard(mEdCarNum)
        mBtnAddCarNum.isEnabled = false
        mEdCarNum.setText("")
        if (mWordCarCodeView.visibility == View.GONE){
            mWordCarCodeView.visibility = View.VISIBLE
        }
        if (mEdCarNum.visibility == View.VISIBLE){
            mEdCarNum.visibility = View.GONE
        }
        if (mPlaceBoard.visibility == View.VISIBLE){
            mPlaceBoard.visibility = View.GONE
        }
        if (mCarNumBoard.visibility == View.VISIBLE){
            mCarNumBoard.visibility = View.GONE
        }
    }
    //判断输入框是否有值
    private fun isCarNumEntered():Boolean{
        // Returns false for both a null and an empty text.
        return !mEdCarNum.text.isNullOrEmpty()
    }
}
