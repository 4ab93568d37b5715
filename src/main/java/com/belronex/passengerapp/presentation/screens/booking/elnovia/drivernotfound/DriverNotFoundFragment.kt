package com.belronex.passengerapp.presentation.screens.booking.elnovia.drivernotfound

import androidx.fragment.app.Fragment

/**
 * The ride tracking's driver-not-found, which the coordinator's navigation tasks look for so as not to
 * open it twice; its content comes with the ride tracking screens (P9).
 */
class DriverNotFoundFragment : Fragment()
