/*
 * Dagger component that builds on ActivityComponent, adds the CarMangerService binding from
 * CarMangerModule, and fills the @Inject fields of five activities under PerComponentScope.
 */
package com.garsafen.carmanger.injection.component

import com.garsafen.baselibrary.injection.PerComponentScope
import com.garsafen.baselibrary.injection.component.ActivityComponent
import com.garsafen.carmanger.injection.module.CarMangerModule
import com.garsafen.carmanger.ui.activity.AddCarActivity
import com.garsafen.carmanger.ui.activity.CarAppealActivity
import com.garsafen.carmanger.ui.activity.CarAppealHistoryActivity
import com.garsafen.carmanger.ui.activity.CertificateInfoActivity
import com.garsafen.carmanger.ui.activity.UploadCertificateActivity

import dagger.Component

@PerComponentScope
@Component(dependencies = [ActivityComponent::class], modules = [CarMangerModule::class])
interface CarMangerComponent {
    /**
     * Dagger injects by the declared parameter type, so each activity needs its own overload, and
     * an activity not listed here cannot be injected through this component.
     */
    fun inject(addCarActivity: AddCarActivity)
    fun inject(carAppealActivity: CarAppealActivity)
    fun inject(certificateInfoActivity: CertificateInfoActivity)
    fun inject(carAppealHistoryActivity: CarAppealHistoryActivity)
    fun inject(uploadCertificateActivity: UploadCertificateActivity)
}
