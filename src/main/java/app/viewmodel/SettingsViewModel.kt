/*
 * Adds nothing to BaseFlowViewModel. It only binds the base constructor's navigation parameters to
 * SettingsNavigationParams and its repository to StateRepositoryImpl.
 */
package app.viewmodel

import android.app.Application
import app.booking.navigation.SettingsNavigationParams
import app.repository.StateRepositoryImpl
import com.belronex.passengerapp.presentation.base.BaseFlowViewModel

class SettingsViewModel(
    application: Application,
    stateRepository: StateRepositoryImpl,
    navigationParams: SettingsNavigationParams,
) : BaseFlowViewModel(application, stateRepository, navigationParams)
