package settings

/** Where the date and time picker keeps the date it confirms: the current booking's store. */
typealias SettingsStore = bookingstore.BookingLocalStore
