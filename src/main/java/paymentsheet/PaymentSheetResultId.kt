package paymentsheet

import payment.PaymentSheetResult

/** The id a payment sheet payment has: the one paid through the sheet itself has none saved. */
fun PaymentSheetResult.sheetResultIdOf(): String? = id
