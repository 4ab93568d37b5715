/*
 * Loads one booking by id through the history repository and turns it into display models, which
 * it posts to the view model's holders: the title, header address info, driver details, fare
 * items, a tip item, discount items and an optional fees footer. After those holders are filled, a
 * separate IO coroutine runs UpdateHistoryDetailsLambda to load payment details, and
 * updateVisibility(0) is called without waiting for it. An error result posts nothing and only
 * calls updateVisibility(1). Item values are formatted by the view model's amountFormatter with
 * its currencyCode.
 */
package historydetails

import androidx.lifecycle.viewModelScope
import app.deliveryorder.model.AddressInfoCellModel
import app.history.model.HistoryDetailsDriverModel
import app.history.model.HistoryDetailsItem
import app.history.model.HistoryDetailsType
import app.history.model.HistoryDetailsPromoChargeModel
import app.ui.components.ActionableTextModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import discount.DomainBookingDiscountType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.extensions.getString
import result.DataResult
import util.describeVehicle

class FetchHistoryDetailsLambda(
    private val viewModel: HistoryDetailsViewModel,
    private val bookingId: String
) {
    suspend operator fun invoke() {
        // The success branch does all the mapping; the error branch leaves every holder with
        // whatever it held before.
        val result = viewModel.historyRepository.fetchBookingDetails(bookingId)
        when (result) {
            is DataResult.Success -> {
                val booking = result.data
                viewModel.updateTitle(booking.reference)

                // Time comes from distanceMapper.format2 and date from pricingMapper.format2, both
                // applied to booking.date; a booking with no date yields two empty strings rather
                // than nulls.
                val (bookingFormattedTime, bookingFormattedDate) = with(booking) {
                    val time = date?.let { viewModel.distanceMapper.format2(it) } ?: ""
                    val date = date?.let { viewModel.pricingMapper.format2(it) } ?: ""
                    time to date
                }

                // Pickup and dropoff are null when the address or its description is missing; only
                // these two go through stringTransformer.
                val formattedPickup = booking.pickupAddress?.description?.let(viewModel.stringTransformer::transform)
                val formattedDropoff = booking.dropoffAddress?.description?.let(viewModel.stringTransformer::transform)
                // Vias skip the transformer, drop null and empty descriptions and default to an
                // empty list, so [“A”, null, “”] becomes [“A”].
                val formattedVias = booking.addresses?.mapNotNull { it.description }?.filter { it.isNotEmpty() } ?: listOf()

                val addressInfo = AddressInfoCellModel(
                    time = bookingFormattedTime,
                    date = bookingFormattedDate,
                    pickup = formattedPickup,
                    destination = formattedDropoff,
                    vias = formattedVias
                )
                viewModel.headerState.postValue(addressInfo)

                val driver = booking.driver?.name
                val vehicleDetails = booking.vehicle?.let { describeVehicle(it, viewModel.getApplication()) }
                // A driver model is built when either the name or the vehicle description exists;
                // with neither, null is posted, so the holder is cleared rather than left stale.
                val driverInformation = if (driver != null || vehicleDetails != null) {
                    HistoryDetailsDriverModel(driverName = driver, vehicleDescription = vehicleDetails)
                } else null
                viewModel.paymentState.postValue(driverInformation)

                // Fare pricing items
                val pricing = booking.pricing
                // Entries stay in this fixed order and absent ones become null, which
                // filterNotNull removes. Fare and booking fees appear whenever present, even at
                // zero, while the other three fees appear only when their value is above zero:
                // additionalFees 0 is dropped and cancellationFees 2.5 gives an item.
                val fareItems = listOf(
                    pricing?.fare?.let {
                        HistoryDetailsItem(
                            value = viewModel.amountFormatter.format(it, viewModel.currencyCode),
                            title = viewModel.getString(R.string.receipt_fare_amount_title),
                            type = HistoryDetailsType.REGULAR
                        )
                    },
                    pricing?.bookingFees?.let {
                        HistoryDetailsItem(
                            value = viewModel.amountFormatter.format(it.currencyAmount, viewModel.currencyCode),
                            title = viewModel.getString(R.string.receipt_detail_booking_fees),
                            type = HistoryDetailsType.SUBCHARGE
                        )
                    },
                    pricing?.additionalFees?.toDouble()?.takeIf { it > 0 }?.let {
                        HistoryDetailsItem(
                            value = viewModel.amountFormatter.format(it, viewModel.currencyCode),
                            title = viewModel.getString(R.string.receipt_additional_fees_amount_title),
                            type = HistoryDetailsType.REGULAR
                        )
                    },
                    pricing?.cancellationFees?.toDouble()?.takeIf { it > 0 }?.let {
                        HistoryDetailsItem(
                            value = viewModel.amountFormatter.format(it, viewModel.currencyCode),
                            title = viewModel.getString(R.string.receipt_detail_cancellation_fees),
                            type = HistoryDetailsType.REGULAR
                        )
                    },
                    pricing?.noShowFee?.toDouble()?.takeIf { it > 0 }?.let {
                        HistoryDetailsItem(
                            value = viewModel.amountFormatter.format(it, viewModel.currencyCode),
                            title = viewModel.getString(R.string.receipt_detail_no_show_fees),
                            type = HistoryDetailsType.REGULAR
                        )
                    }
                ).filterNotNull()
                viewModel.detailItems.postValue(fareItems)

                // Tip info
                val tipInfoItem = booking.tip?.amount?.let {
                    HistoryDetailsItem(
                        value = viewModel.amountFormatter.format(it.currencyAmount, viewModel.currencyCode),
                        title = viewModel.getString(R.string.receipt_tip_amount_title, viewModel.formatAmount(it)),
                        type = HistoryDetailsType.REGULAR
                    )
                }
                viewModel.detailItem.postValue(tipInfoItem)

                // Discount info
                val discountInfoItems = pricing?.discounts?.mapNotNull { discount ->
                    val discountConfig = discount.discountConfiguration
                    // Promo discounts become a promo model carrying the display name, or an empty
                    // string if it has none; every other type becomes a regular item. Any discount
                    // without a configuration maps to null and is dropped by mapNotNull, and a
                    // null discount list posts an empty list.
                    when (discount.type) {
                        DomainBookingDiscountType.Promo -> {
                            discountConfig?.let {
                                HistoryDetailsPromoChargeModel(
                                    value = viewModel.getString(R.string.booking_history_discount_value_format, viewModel.amountFormatter.format(it.currencyAmount, viewModel.currencyCode)),
                                    title = viewModel.getString(R.string.receipt_discount_promo_title),
                                    promoCodeDisplayName = discount.displayName.orEmpty()
                                )
                            }
                        }
                        else -> {
                            discountConfig?.let {
                                HistoryDetailsItem(
                                    value = viewModel.getString(R.string.booking_history_discount_value_format, viewModel.amountFormatter.format(it.currencyAmount, viewModel.currencyCode)),
                                    title = viewModel.getString(R.string.receipt_discount_amount_title, viewModel.formatAmount(it)),
                                    type = HistoryDetailsType.REGULAR
                                )
                            }
                        }
                    }
                }.orEmpty()
                viewModel.pricingItems.postValue(discountInfoItems)

                // Footer
                val footerInfo = if (pricing?.hasFees() == true) {
                    // Reached only when hasFees() returns true, which also means pricing is
                    // non-null here, so the click action captures a non-null pricing.
                    ActionableTextModel(
                        text = viewModel.getString(R.string.receipt_detail_how_fees_work_row),
                        enabled = true,
                        onClick = FeesInfoAction(viewModel, pricing)
                    )
                } else null
                viewModel.footerState.postValue(footerInfo)

                // Launched on viewModelScope, so it runs alongside the rest of this method and is
                // cancelled with the view model; actionState may therefore be posted after the
                // visibility change below.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    UpdateHistoryDetailsLambda(viewModel, booking).invoke()
                }

                // 0 is passed only after every holder above has had its value posted.
                viewModel.updateVisibility(0)
            }
            is DataResult.Error -> {
                // 1 is the only effect of a failed fetch.
                viewModel.updateVisibility(1)
            }
        }
    }
}
