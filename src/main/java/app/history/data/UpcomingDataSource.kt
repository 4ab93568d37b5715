package app.history.data

import app.network.NetworkCaller
import booking.datasource.BookingApi

/** The upcoming bookings of the history: placed, no driver has taken them yet. */
class UpcomingDataSource(api: NetworkCaller<BookingApi>) : HistoryDataSource(api, "upcoming")
