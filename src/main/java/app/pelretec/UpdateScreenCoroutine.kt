/*
 * Rebuilds the tip screen's state from the view model's booking, tips list, selected amount,
 * currency and formatters, then emits it on uiStateFlow. It reads the current state first and
 * copies it, so any field not set here keeps its value. Because every input is read from the view
 * model, callers should update selectedAmount and tipsList before calling so that the new state
 * shows them.
 */
package app.pelretec

import a10.tipDetailsFor
import payment.CashPaymentMethod
import payment.PaymentMethod as DomainPaymentMethod
import java.time.ZonedDateTime
import resources.paymentIconRes

/**
 * Updates the Tip Post Trip screen.
 */
internal suspend fun DalleLorTripViewModel.updateScreen(isPostTrip: Boolean) {
    val paymentMethod: DomainPaymentMethod? = this.booking?.paymentMethod
    // The card name is an empty string when there is no booking or it has no payment method.
    val resolvedCardName: String = paymentMethod?.let {
        this.paymentNameResolver.formatAccountLabel(it, isShortTitle = false)
    } ?: ""
    val currentState: DalleLorTripScreenState = this.uiStateFlow.value
    val bookingData = this.booking
    val driverNameValue: String = bookingData?.driver?.name ?: ""
    val driverImageUrl: String? = null
    val tipAmountType = bookingData?.tip?.amount?.type
    val tipsListValue: List<Tip> = this.tipsList
    val currentTipAmountValue: Double = this.selectedAmount
    val currencyIso: String = this.currencyCode
    val formattedTipAmount: String = this.priceFormatter.format(currentTipAmountValue, currencyIso)
    val cardIconValue: Int = paymentIconRes(bookingData?.paymentMethod)
    val bankStatementTextValue: String? = bookingData?.paymentDetails?.description
    val tipAllowedByPolicy: Boolean = this.isTipAllowed
    val bookingPaymentMethod = bookingData?.paymentMethod
    // A null payment method is not counted as unsupported here, but the tip rule below still
    // rejects it. For example, a card booking with a total price, a tip amountAsType of 0.0 and
    // policy allowing tips gives true, while a null tip amount gives null, which is not 0.0, so
    // tipping is not allowed.
    val isUnsupportedPayment: Boolean =
        bookingPaymentMethod != null && this.paymentMethodValidator.isUnsupported(bookingPaymentMethod)
    // A tip can only be added once per priced booking whose payment method supports it
    val isTipAllowedValue: Boolean = !isUnsupportedPayment &&
        bookingData?.paymentMethod != null &&
        bookingData.pricing?.totalPrice != null &&
        bookingData.paymentMethod !is CashPaymentMethod &&
        bookingData.tip?.amount?.amountAsType == 0.0 &&
        tipAllowedByPolicy
    val dispatchIdValue: String = bookingData?.reference ?: ""
    // Falls back to the current time when there is no booking or it has no date.
    val dateText: String = bookingData?.date?.let { this.dateFormatter.format(it) }
        ?: this.dateFormatter.format(ZonedDateTime.now())
    val paymentDetails = tipDetailsFor(
        pricing = bookingData?.pricing,
        viewModel = this,
        priceFormatter = this.priceFormatter,
        selectedCurrencyIso = this.currencyCode,
        forServiceScreens = false
    )
    // The result fills howFeesWorkExplanation and is an empty list when the booking has no
    // pricing.
    val mappedTipsList = bookingData?.pricing?.let { this.tipOptionsMapper.estimate(it) } ?: emptyList()

    val updatedState: DalleLorTripScreenState = currentState.copy(
        isLoading = false,
        driverName = driverNameValue,
        driverImageUrl = driverImageUrl,
        paymentDetailList = paymentDetails,
        tipsList = tipsListValue,
        cardIcon = cardIconValue,
        cardName = resolvedCardName,
        bankStatementText = bankStatementTextValue,
        currentTipAmount = formattedTipAmount,
        tipType = tipAmountType,
        isTipAllowed = isTipAllowedValue,
        dispatchId = dispatchIdValue,
        date = dateText,
        howFeesWorkExplanation = mappedTipsList,
    )
    // The loading flag is cleared because isLoading was set to false in the copy.
    this.uiStateFlow.emit(updatedState)
}
