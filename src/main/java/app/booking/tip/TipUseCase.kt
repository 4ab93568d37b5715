package app.booking.tip

/** A second lookup of the current booking that the ride tracking's view models are handed. */
interface TipUseCase : BookingTipSource
