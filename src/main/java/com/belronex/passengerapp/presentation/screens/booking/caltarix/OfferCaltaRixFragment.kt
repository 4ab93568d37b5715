package com.belronex.passengerapp.presentation.screens.booking.caltarix

import flights.FlightTrackerBaseFragment
import caltarix.CaltaRixSheetViewModel

/**
 * Binds the shared flight tracker screen to CaltaRixSheetViewModel; all behaviour lives in
 * the base class.
 */
class OfferCaltaRixFragment : FlightTrackerBaseFragment<CaltaRixSheetViewModel>(CaltaRixSheetViewModel::class.java)
