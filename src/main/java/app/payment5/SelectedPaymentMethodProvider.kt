package app.payment5

import result.DataResult

/**
 * Provides access to the selected payment method identifier stored in local preferences.
 */
interface SelectedPaymentMethodProvider {

    /**
     * Retrieves the currently selected payment method ID from persistent storage.
     *
     * @return [DataResult] with the selected payment method ID, if any.
     */
    fun getSelectedPaymentMethodId(): DataResult<String?>
}
