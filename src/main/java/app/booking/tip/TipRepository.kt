package app.booking.tip

/** The current booking, which the ride tracking's view models look up and follow. */
interface TipRepository : BookingTipSource
