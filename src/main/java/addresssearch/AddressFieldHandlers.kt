package addresssearch

import com.belronex.core.presentation.AddressFieldType
import presentation.DefaultAddressFieldType
import presentation.EmptyAddressFieldType

/** Clears the pickup field, as a via row's clear does for the via. */
class ClearPickupAction(private val viewModel: AddressViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.activeField = EmptyAddressFieldType
        viewModel.resetActiveField()
    }
}

/** Clears the destination field. */
class ClearDestinationAction(private val viewModel: AddressViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.activeField = DefaultAddressFieldType
        viewModel.resetActiveField()
    }
}

/** The typed pickup text: shown in the field and searched. */
class PickupTextChangedHandler(private val viewModel: AddressViewModel) : (String, Any?) -> Unit {
    override fun invoke(query: String, type: Any?) {
        viewModel.setPickupText(query)
        viewModel.fetchSuggestions(query)
    }
}

/** The typed destination text: shown in the field and searched. */
class DestinationTextChangedHandler(private val viewModel: AddressViewModel) : (String, Any?) -> Unit {
    override fun invoke(query: String, type: Any?) {
        viewModel.setDestinationText(query)
        viewModel.fetchSuggestions(query)
    }
}

/** The pickup field taking the focus makes it the active field. */
class PickupFocusHandler(private val viewModel: AddressViewModel) : (Boolean, Any?) -> Unit {
    override fun invoke(focused: Boolean, type: Any?) {
        if (focused) viewModel.setActiveField(type as? AddressFieldType ?: EmptyAddressFieldType)
    }
}

/** The destination field taking the focus makes it the active field. */
class FocusDestinationHandler(private val viewModel: AddressViewModel) : (Boolean, Any?) -> Unit {
    override fun invoke(focused: Boolean, type: Any?) {
        if (focused) viewModel.setActiveField(type as? AddressFieldType ?: DefaultAddressFieldType)
    }
}
