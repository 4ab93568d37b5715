package prebooking

/** The edit of a prebooking's cancel (the base's slot that the other version's EditPrebookingViewModel gives a CancelBookingUseCase). */
typealias PrebookingRepository = app.cancelbooking.CancelBookingUseCase
