/*
 * Holds display data for one offer row and builds its accessibility description. The text parts
 * are appended in a fixed order, and each one is written with a comma in front of it. With name
 * "Saloon", seats "4" and eta "5 min", the result is ",Saloon,4,5 min", with a leading comma.
 * Empty parts are skipped.
 */
package app.offers

import android.content.Context
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.PropertyViewModel

data class OfferCellModel(
    val id: String,
    val name: String,
    val iconUrl: String? = null,
    val car: Int? = null,
    val seats: String = "",
    val fare: String = "",
    val costContentDescriptor: String = "",
    val eta: String = "",
    val fareType: String? = null,
    val coupon: PropertyViewModel<String>? = PropertyViewModel(),
    val isAccessible: Boolean = false,
    override val isSelected: Boolean = false,
    val onOfferItemSelected: ((String) -> Unit)? = null,
    val isBookingFeeApplied: Boolean = false
) : Selectable {
    fun buildDescription(context: Context): String {
        val description = StringBuilder()
        if (name.isNotEmpty()) description.append(",$name")
        if (seats.isNotEmpty()) description.append(",$seats")
        if (isAccessible) description.append(",${context.getString(R.string.booking_screen_button_wheelchair_accessibility)}")
        if (eta.isNotEmpty()) description.append(",$eta")
        if (costContentDescriptor.isNotEmpty()) description.append(",$costContentDescriptor")
        // The coupon text is added only when the coupon is non-null and canShowProperty is true.
        if (coupon?.canShowProperty == true) description.append(",${coupon.property}")

        return description.toString()
    }
}
