/*
 * Adds nothing to BaseFlowViewModel; it only passes the application, state repository and
 * navigation params use case to the base constructor.
 */
package ui

import android.app.Application
import app.booking.navigation.NavigationParamsUseCase
import app.repository.StateRepositoryImpl
import com.belronex.passengerapp.presentation.base.BaseFlowViewModel

class SimpleScreenViewModel(application: Application,
                            stateRepository: StateRepositoryImpl,
                            navigationParamsUseCase: NavigationParamsUseCase
): BaseFlowViewModel(application, stateRepository, navigationParamsUseCase)
