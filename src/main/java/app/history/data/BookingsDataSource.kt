package app.history.data

import app.network.NetworkCaller
import booking.datasource.BookingApi

/** The past bookings of the history: completed or cancelled. */
class BookingsDataSource(api: NetworkCaller<BookingApi>) : HistoryDataSource(api, "past")
