/*
 * Shows the drawer menu for the home screen: a header that swaps between a login prompt and the
 * user's summary, and a fixed list of eight entries. initViews injects the presenter through
 * Dagger and hands it this fragment as its view; the presenter then answers through showUserInfo,
 * showHeadImage and showVipInfo. User info is fetched in onStart and whenever a HomeHeadImageEvent
 * carrying "show" arrives on the Bus, while logged in. Changing the avatar runs from the header
 * image, to the picture selector with request code 188, to onActivityResult, to the upload, and
 * ends in showHeadImage. The Bus subscription made in onViewCreated is tied to this fragment and
 * dropped in onDestroyView.
 */
package com.garsafen.smartpark.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.garsafen.baselibrary.ext.setClickListener
import com.garsafen.baselibrary.ui.adapter.BaseRecyclerViewAdapter
import com.garsafen.baselibrary.ui.fragment.BaseMvpFragment
import com.garsafen.baselibrary.utils.AppPrefsUtils
import com.garsafen.baselibrary.utils.DataTypeConvertUtils
import com.garsafen.baselibrary.utils.GlideUtils
import com.garsafen.carmanger.ui.activity.AddCarActivity
import com.garsafen.closepaypwd.ui.activity.OpenUpPayActivity
import com.garsafen.ezstop.ui.activity.EzStopActivity
import com.garsafen.myvip.data.protocol.VipInfoResp
import com.garsafen.myvip.injection.moudle.MyVipModule
import com.garsafen.myvip.ui.activity.GlodVipActivity
import com.garsafen.myvip.ui.activity.GlodVipSuccessActivity
import com.garsafen.myvip.ui.activity.PlatNumVipSuccessActivity
import com.garsafen.paysdk.ui.activity.PayActivity
import com.garsafen.provider.common.isLoggedIn
import com.garsafen.provider.common.requireLogin
import com.garsafen.smartpark.R
import com.garsafen.smartpark.data.protocol.HeadImageResp
import com.garsafen.smartpark.data.protocol.LeftMenuItem
import com.garsafen.smartpark.event.HeadImageEvent
import com.garsafen.smartpark.event.HomeHeadImageEvent
import com.garsafen.smartpark.injection.component.DaggerLeftMenuComponent
import com.garsafen.smartpark.injection.moudle.LeftMenuModule
import com.garsafen.smartpark.presenter.LeftMenuPresenter
import com.garsafen.smartpark.presenter.view.LeftMenuView
import com.garsafen.smartpark.ui.activity.MainActivity
import com.garsafen.smartpark.ui.activity.SettingActivity
import com.garsafen.smartpark.ui.activity.VpDelayPayOrderActivity
import com.garsafen.smartpark.ui.activity.VpHelpRequestActivity
import com.garsafen.smartpark.ui.adapter.LeftMenuAdapter
import com.garsafen.usercenter.data.protocol.UserInfoResp
import com.garsafen.usercenter.injection.module.UserModule
import kotlinx.android.synthetic.main.fragment_left_menu.*
import org.jetbrains.anko.support.v4.startActivity

class LeftMenuFragment : BaseMvpFragment<LeftMenuPresenter>(), View.OnClickListener, LeftMenuView {

    override fun initViews() {
        // inject(this) fills the fragment's injected members, so presenter only exists after it;
        // the view is attached right after, before any presenter call can be made.
        DaggerLeftMenuComponent.builder()
                .activityComponent(activityComponent)
                .userModule(UserModule())
                .leftMenuModule(LeftMenuModule())
                .myVipModule(MyVipModule())
                .build()
                .inject(this)
        presenter.view = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The result of the super call is discarded and the layout is inflated with a null root,
        // so it is not attached to the container here.
        return inflater.inflate(R.layout.fragment_left_menu, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initMenuList()
        //头像变化
        Bus.observe<HomeHeadImageEvent>()
                .subscribe {
                    // Any other value of headPortrait is ignored, and nothing is fetched while
                    // logged out.
                    if (it.headPortrait == "show") {
                        if (isLoggedIn()) {
                            presenter.loadUserInfo(AppPrefsUtils.getString("key_sp_user_id"))
                        }
                    }

                }.registerInBus(this)
        // Must run after initMenuList, which assigns the lateinit leftMenuAdapter;
        // reversed, setData would hit an uninitialized property.
        initMenuData()

    }

    @SuppressLint("RestrictedApi")
    private fun initMenuList() {
        // A ViewStub can be inflated only once per view; the inflated view is kept in mNoItemStub
        // so onStart can show or hide it.
        mNoItemStub = mStubNoItem.inflate()

        leftMenuAdapter = LeftMenuAdapter(context!!)
        mRvList.layoutManager = LinearLayoutManager(context)
        mRvList.adapter = leftMenuAdapter
        mTVLogin.setClickListener(this)
        mCIVIcon.setClickListener(this)
        mMeImage.setClickListener(this)

        // Each click closes the drawer first, which requires the host to be MainActivity or the
        // cast throws. The position is matched against the order of menuItems: position 2 ("我的会员")
        // starts no screen but asks the presenter for VIP info, answered in showVipInfo. Position
        // 7 (settings) is the only entry that skips requireLogin.
        leftMenuAdapter.setOnItemClickListener(object : BaseRecyclerViewAdapter.OnItemClickListener<LeftMenuItem> {
            override fun onItemClick(item: LeftMenuItem, position: Int) {
                (activity as MainActivity).toggleDrawer()
                when (position) {
                    0 -> requireLogin {
                        startActivity<PayActivity>()
                    }
                    1 -> requireLogin {
                        startActivity<AddCarActivity>()
                    }
                    2 ->   requireLogin {
                        presenter.loadVipInfo(AppPrefsUtils.getString("key_sp_user_id"))
                    }
                    3 -> requireLogin {
                        startActivity<EzStopActivity>()
                    }
                    4 -> requireLogin {
                        startActivity<OpenUpPayActivity>()
                    }
                    5 -> requireLogin {
                        startActivity<VpDelayPayOrderActivity>()
                    }
                    6 -> requireLogin {
                        startActivity<VpHelpRequestActivity>()
                    }
                    7 -> startActivity<SettingActivity>()
                }
            }

        })
    }

    @SuppressLint("RestrictedApi")
    override fun onStart() {
        super.onStart()
        // This runs every time the fragment starts, so a login or logout made in another screen is
        // reflected in the header on return.
        if (isLoggedIn()) {
            mNoItemStub?.visibility = View.VISIBLE
            mLlLogin.visibility = View.GONE

            presenter.loadUserInfo(AppPrefsUtils.getString("key_sp_user_id"))
        } else {
            mNoItemStub?.visibility = View.GONE
            mLlLogin.visibility = View.VISIBLE
        }
    }

    /**
     * The index of each entry is the position that onItemClick switches on; reordering or
     * inserting entries means updating that when block to match.
     */
    private val menuItems: ArrayList<LeftMenuItem> = arrayListOf(
            LeftMenuItem(R.mipmap.icon_recharge, "充值"),
            LeftMenuItem(R.mipmap.icon_car_manger, "我的车辆"),
            LeftMenuItem(R.mipmap.icon_member, "我的会员"),
            LeftMenuItem(R.mipmap.icon_record, "停车记录"),
            LeftMenuItem(R.mipmap.icon_no_pwd, "免密支付"),
            LeftMenuItem(R.mipmap.icon_delay_pay_order, "待支付订单"),
            LeftMenuItem(R.mipmap.icon_help_req, "请求帮助"),
            LeftMenuItem(R.mipmap.icon_setting, "设置")

    )

    private fun initMenuData() {
        leftMenuAdapter.setData(menuItems)
    }

    /**
     * Every click closes the drawer, then goes through requireLogin. Only mMeImage has a branch,
     * so clicks on mTVLogin and mCIVIcon do nothing more than requireLogin itself does.
     */
    override fun onClick(v: View) {
        (activity as MainActivity).toggleDrawer()
       requireLogin {
           when (v.id) {
               // The selector is set up for exactly one image with cropping and compression, so
               // onActivityResult can read the first result's compressPath; 188 must match the
               // request code checked there.
               R.id.mMeImage -> {
                   // 打开图片选择器选择头像
                   PictureSelector.create(this)
                           .openGallery(PictureMimeType.ofImage())
                           .maxSelectNum(1)
                           .minSelectNum(1)
                           .imageSpanCount(4)
                           .selectionMode(1)
                           .previewImage(true)
                           .isGif(true)
                           .imageFormat(".png")
                           .isZoomAnim(true)
                           .sizeMultiplier(0.5f)
                           .setOutputCameraPath("/SmartParking/CustomPath")
                           .enableCrop(true)
                           .compress(true)
                           .withAspectRatio(16, 9)
                           .hideBottomControls(false)
                           .freeStyleCropEnabled(true)
                           .circleDimmedLayer(true)
                           .showCropFrame(false)
                           .showCropGrid(false)
                           .openClickSound(false)
                           .isCamera(true)
                           .minimumCompressSize(100)
                           .synOrAsy(true)
                           .rotateEnabled(true)
                           .scaleEnabled(true)
                           .isDragFrame(true)
                           .forResult(188)
               }
           }
       }
    }


    override fun showUserInfo(resp: UserInfoResp?) {
        if (resp != null) {
            val phoneHide = AppPrefsUtils.getString("sp_user_mobile")

            // The stored mobile number is masked by keeping the first 3 characters and everything
            // from index 7 on, e.g. "12345678901" becomes "123****8901". The string must have at
            // least 7 characters.
            mUserName.text = "${phoneHide.substring(0, 3)}****${phoneHide.subSequence(7, phoneHide.length)}"

            // An empty headPortrait falls back to the bundled default icon instead of a Glide
            // load.
            if (resp.headPortrait != "") {
                GlideUtils.loadCenterCrop(activity?.applicationContext!!, resp.headPortrait, mMeImage)
            } else {
                mMeImage.setImageResource(R.mipmap.icon_user_default)

            }

            // resp.type is used directly as an index into both arrays, e.g. type 1 gives "金卡" on
            // "#FF8F5C"; a type outside 0..3 throws.
            mIvVipType.text = vipTypeNames[resp.type]
            mIvVipType.setSolid(Color.parseColor(vipTypeColors[resp.type]))
            mTvTotalStopTime.text = "${resp.totalStopTime}h"

            mTvIntegral.text = "${resp.integral}"
            // A balance of exactly zero is shown as "0"; any other value is formatted by
            // roundToTwoDecimals.
            if (resp.balance == 0.00) {
                mTvBalance.text = "0"
            } else {
                mTvBalance.text = DataTypeConvertUtils.roundToTwoDecimals(resp.balance).toString()
            }
            // Other subscribers get the current avatar, and the balance is stored in prefs as its
            // plain toString form, not the rounded text.
            Bus.send(HeadImageEvent(resp.headPortrait))
            AppPrefsUtils.saveString("key_sp_user_balance", resp.balance.toString())
        }


    }

    /**
     * Indexed by the VIP type from UserInfoResp; position 0 holds an empty entry and each index
     * lines up with vipTypeColors.
     */
    private val vipTypeNames = arrayOf("", "金卡", "铂金卡", "普通")

    private val vipTypeColors = arrayOf("", "#FF8F5C", "#383C3F", "#BAC0D0")


    override fun showHeadImage(headImageResp: HeadImageResp) {

        // Runs after a successful upload: shows the new image, broadcasts it like showUserInfo
        // does, and keeps it in prefs under key_sp_user_image.
        GlideUtils.loadCenterCrop(activity?.applicationContext!!, headImageResp.headPortrait, mMeImage)
        Bus.send(HeadImageEvent(headImageResp.headPortrait))
        AppPrefsUtils.saveString("key_sp_user_image", headImageResp.headPortrait)
    }

    /**
     * A null response, or status 2 for any type, opens GlodVipActivity, the latter with the extra
     * status 2. Otherwise only status 1 leads anywhere: type 1 opens the gold card success screen
     * and type 2 the plate number one, each passed resp as an extra. For example, type 2 with
     * status 1 opens PlatNumVipSuccessActivity, and any other pair opens nothing.
     */
    override fun showVipInfo(resp: VipInfoResp?) {
        if (resp == null){
            startActivity<GlodVipActivity>()
        } else if (resp.status == 2) {
            startActivity<GlodVipActivity>("status" to 2)
        } else {
            when (resp.type) {
            // 金卡
                1 -> {
                    if (resp.status == 1) {
                        startActivity<GlodVipSuccessActivity>("key_sp_vip_info" to resp)
                    }
                }
                //车牌
                2 -> {
                    if (resp.status == 1) {
                        startActivity<PlatNumVipSuccessActivity>("key_sp_vip_info" to resp)
                    }
                }
            }
        }
    }

    /**
     * Assigned in initMenuList; initMenuData reads it, which is why it must run after
     * initMenuList.
     */
    private lateinit var leftMenuAdapter: LeftMenuAdapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                188 -> // 图片选择结果回调
                {
                    // Only the first selection is used; the selector was limited to one image with
                    // compression on, so compressPath is the file handed to the upload, whose
                    // answer arrives in showHeadImage.
                    val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                    val userId = AppPrefsUtils.getString("key_sp_user_id")
                    val headPortrait: String = selectList[0].compressPath
                    presenter.uploadHeadPortrait(userId, headPortrait)

                }
            }
        }
    }

    /**
     * Holds the view inflated from mStubNoItem; it stays null until initMenuList runs.
     */
    private var mNoItemStub: View? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the subscription registered with this in onViewCreated, so it does not outlive the
        // view; a new view registers a new one.
        Bus.unregister(this)
    }
}
