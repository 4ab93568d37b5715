package flights

import caltarix.CaltaRixDialogFragment

/** The flight tracker's host as the booking steps name it: caltarix.CaltaRixDialogFragment. */
typealias FlightTrackerBaseFragment<VM> = CaltaRixDialogFragment<VM>
