package currency

/** Handed to the edit of a prebooking (bookingdetails.BookingDetailsViewModel), whose jobs call none of its members. */
interface CurrencyFormatter
