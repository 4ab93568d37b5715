/*
 * Delivery schedule section state; by default it is hidden, has no date, and shows a blank-text
 * button that does nothing.
 */
package app.deliveryorder

import app.deliveryorder.model.ButtonState

data class DeliveryScheduleModel(
    val isVisible: Boolean = false,
    val scheduledDate: String? = null,
    val scheduleButton: ButtonState = ButtonState(
        text = "",
        onClick = NoOpLambda
    )
)
