package app.booking3

import android.app.Application
import com.belronex.passengerapp.presentation.base.BaseViewModel

/**
 * The home screen's view model.
 */
class BookingViewModel(application: Application) : BaseViewModel(application)
