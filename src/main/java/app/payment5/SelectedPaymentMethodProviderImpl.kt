package app.payment5

import storage.LocalStore
import result.DataResult

/**
 * Implementation of [SelectedPaymentMethodProvider] that reads the selected payment method ID
 * from local storage.
 *
 * @property preferences [LocalStore].
 */
class SelectedPaymentMethodProviderImpl(
    private val preferences: LocalStore
) : SelectedPaymentMethodProvider {

    /**
     * An absent key yields a DataResult holding null rather than a failure, so "no selection" and
     * "read error" stay distinguishable.
     */
    override fun getSelectedPaymentMethodId(): DataResult<String?> =
        preferences.getString("SELECTED_PAYMENT_METHOD_ID", null)
}
