/*
 * Dagger component for the parking and payment screens, with one inject overload per activity plus
 * StopPlaceItemFragment. Each overload fills its target's @Inject members from ParkingModule,
 * ClosePayPwdModule and the bindings ActivityComponent exposes. Dagger picks the overload by the
 * argument's static type, so a screen that is not listed here cannot be injected through this
 * component. Its lateinit fields would then stay unset, and the first access would throw. Because
 * the component is PerComponentScope, scoped objects are shared only among targets injected by the
 * same built instance.
 */
package com.garsafen.smartpark.injection.component

import com.garsafen.baselibrary.injection.PerComponentScope
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.closepaypwd.injection.module.ClosePayPwdModule
import com.garsafen.smartpark.injection.moudle.ParkingModule
import com.garsafen.smartpark.ui.activity.AddCarNumActivity
import com.garsafen.smartpark.ui.activity.CarListActivity
import com.garsafen.smartpark.ui.activity.CarParkActivity
import com.garsafen.smartpark.ui.activity.CashByOrderActivity
import com.garsafen.smartpark.ui.activity.CashByOrderCarActivity
import com.garsafen.smartpark.ui.activity.FetchCarActivity
import com.garsafen.smartpark.ui.activity.FetchCarInfoActivity
import com.garsafen.smartpark.ui.activity.FetchGoodsActivity
import com.garsafen.smartpark.ui.activity.FetchGoodsInfoActivity
import com.garsafen.smartpark.ui.activity.FetchParkCarActivity
import com.garsafen.smartpark.ui.activity.GoodsByOrderActivity
import com.garsafen.smartpark.ui.activity.VpCashByOrderCarActivity
import com.garsafen.smartpark.ui.activity.VpDelayPayOrderActivity
import com.garsafen.smartpark.ui.activity.VpDelayPayOrderQueryActivity
import com.garsafen.smartpark.ui.activity.VpHelpRequestActivity
import com.garsafen.smartpark.ui.fragment.StopPlaceItemFragment

import dagger.Component

/**
 * Describe : 停车相关组件
 */
@PerComponentScope
@Component(dependencies = arrayOf(ActivityComponent::class), modules = arrayOf(ParkingModule::class, ClosePayPwdModule::class))
interface ParkingComponent {
    fun inject(addCarNumActivity: AddCarNumActivity)
    fun inject(carListActivity: CarListActivity)
    fun inject(carParkActivity: CarParkActivity)
    fun inject(cashByOrderActivity: CashByOrderActivity)
    fun inject(cashByOrderCarActivity: CashByOrderCarActivity)
    fun inject(fetchCarActivity: FetchCarActivity)
    fun inject(fetchCarInfoActivity: FetchCarInfoActivity)
    fun inject(fetchGoodsActivity: FetchGoodsActivity)
    fun inject(fetchGoodsInfoActivity: FetchGoodsInfoActivity)
    fun inject(fetchParkCarActivity: FetchParkCarActivity)
    fun inject(goodsByOrderActivity: GoodsByOrderActivity)
    fun inject(vpCashByOrderCarActivity: VpCashByOrderCarActivity)
    fun inject(vpDelayPayOrderActivity: VpDelayPayOrderActivity)
    fun inject(vpDelayPayOrderQueryActivity: VpDelayPayOrderQueryActivity)
    fun inject(vpHelpRequestActivity: VpHelpRequestActivity)
    /**
     * The only fragment target here; it receives the same parking bindings as the activities, but
     * shares scoped objects with its host only if both use one component instance.
     */
    fun inject(stopPlaceItemFragment: StopPlaceItemFragment)
}
