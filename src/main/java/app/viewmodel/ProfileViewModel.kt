/*
 * Adds nothing to BaseFlowViewModel. It only binds the base constructor's navigation parameters to
 * ProfileNavigationParams and its repository to StateRepositoryImpl.
 */
package app.viewmodel

import android.app.Application
import app.booking.navigation.ProfileNavigationParams
import app.repository.StateRepositoryImpl
import com.belronex.passengerapp.presentation.base.BaseFlowViewModel

class ProfileViewModel(
    application: Application,
    stateRepository: StateRepositoryImpl,
    navigationParams: ProfileNavigationParams,
) : BaseFlowViewModel(application, stateRepository, navigationParams)
