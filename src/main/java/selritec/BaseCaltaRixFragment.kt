package selritec

/** The prebooking edit's flight tracker: the flight tracker dialog. */
typealias BaseCaltaRixFragment<VM> = caltarix.CaltaRixDialogFragment<VM>
