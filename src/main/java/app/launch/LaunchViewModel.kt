/*
 * Adds nothing to BaseFlowViewModel. It only fixes the base constructor's navigation parameters to
 * the plain NavigationParams type and its repository to StateRepositoryImpl.
 */
package app.launch

import android.app.Application
import app.booking.navigation.NavigationParams
import app.repository.StateRepositoryImpl
import com.belronex.passengerapp.presentation.base.BaseFlowViewModel

class LaunchViewModel(
    application: Application,
    stateRepository: StateRepositoryImpl,
    navigationParams: NavigationParams,
) : BaseFlowViewModel(application, stateRepository, navigationParams)
