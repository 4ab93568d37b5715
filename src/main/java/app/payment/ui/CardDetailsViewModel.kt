/*
 * Runs an add-card form: it builds one input model per field into a single state flow, loads the
 * country list in the background to fill the country suggestions and pick the postal-code wording,
 * and on save validates the card before calling the save use case. setupForm must run first,
 * because later updates copy the field models it creates, and each field's change handler is given
 * this view model. On save, validateFields writes every field's error into state, and only an
 * all-clear result lets the save go ahead. Fields are disabled while saving and enabled again by
 * clearErrors if it fails. Subclasses supply the titles, the card to save and the success and
 * failure callbacks.
 */
package app.payment.ui

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.accessibility.toAccessibleText
import app.analytics.Analytics
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.dialog2.GenericDialogErrorEvent
import app.formatter.CardNumberFormatter
import app.formatter.ExpiryDateFormatter
import cardbrand.CardBrandLookup
import app.model2.PostalCodeDescriptor
import app.payment3.SaveCreditCardUseCase
import app.support.getString
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.presentation.base.BaseViewModel
import app.network.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import locale.LocaleFormatterFactory
import payment2.CardValidator
import payment2.PaymentResult
import payment2.ValidationError
import result.DataResult
import java.util.ArrayList
import java.util.Locale

/**
 * Base card details view model
 *
 * @property title card details view title
 * @property subtitle card details view sub title
 * @property card the [DomainCard] to be saved
 * @property onSaveFailed the save failed callback for the derived viewModels
 * @property onSaveSucceeded the save succeeded callback for the derived viewModels
 */
abstract class CardDetailsViewModel(
    application: Application,
    private val saveCard: SaveCreditCardUseCase,
    internal val cardValidator: CardValidator,
    internal val iconProvider: CardBrandLookup,
    private val analytics: Analytics,
    private val countryRepository: LocaleFormatterFactory,
    private val dismissAction: () -> Unit
) : BaseViewModel(application) {

    /**
     * Read once by setupForm to build the toolbar, so it must be ready before setupForm is called.
     */
    protected abstract val title: String

    protected abstract val subtitle: String

    /**
     * Read afresh on every save click; a null card makes onSaveClicked return without validating
     * or showing any error.
     */
    internal abstract val card: DomainCard?

    protected abstract fun onSaveFailed()

    /**
     * Receives the card carried by the use case's success result, not the card that was submitted.
     */
    protected abstract fun onSaveSucceeded(card: DomainCard)

    internal var errorMessage: String? = null

    var savedCard: DomainCard? = null

    /**
     * Every change goes through update, which retries its lambda on contention, so writes from the
     * IO coroutine in setupForm and from the main-thread save flow do not overwrite each other.
     */
    val state: MutableStateFlow<CardDetailsViewState> = MutableStateFlow(CardDetailsViewState())

    /**
     * Written on an IO thread and read from other threads, so every access here holds a lock on
     * the list itself.
     */
    internal val availableLocales: ArrayList<Locale> = ArrayList()

    var cardNumberInput: String = ""

    var expiryInput: String = ""

    var cvcInput: String = ""

    var nameInput: String = ""

    var countryInput: String = ""

    /** The country that the country field holds once chosen. */
    var selectedCountry: String = ""

    var postalCodeInput: String = ""

    /**
     * Field models must exist before the country load finishes, because that load copies
     * current.country and current.postal and a null model would drop the update.
     */
    internal open fun setupForm() {
        state.update { current ->
            current.copy(
                toolbar = ToolbarModel(
                    title = title,
                    subtitle = subtitle,
                    toolbarNavigationIconModel = IconModel(R.drawable.ic_arrow_left, onClick = ::requestDismiss)
                )
            )
        }
        updateVisibility(2)

        // The hint is fetched once and reused for the accessible text; the other fields fetch
        // their placeholder string twice.
        val cardNumberHint = getString(R.string.payment_method_add_card_number_placeholder)
        // Only the card number validates on change and carries a brand-aware formatter, built from
        // the same CardBrandLookup used elsewhere in this class.
        state.update { current ->
            current.copy(
                cardNumber = CouponInputModel(
                    hint = cardNumberHint,
                    text = "",
                    accessibilityDefinition = toAccessibleText(cardNumberHint),
                    validateOnChange = true,
                    enabled = true,
                    visualTransformation = CardNumberFormatter(iconProvider),
                    onTextChange = NumberChangedHandler(this)
                )
            )
        }
        state.update { current ->
            current.copy(
                expiry = CouponInputModel(
                    hint = getString(R.string.payment_method_add_card_expiration_date_placeholder),
                    text = "",
                    accessibilityDefinition = toAccessibleText(getString(R.string.payment_method_add_card_expiration_date_placeholder)),
                    validateOnChange = false,
                    visualTransformation = ExpiryDateFormatter(),
                    onTextChange = ExpirationChangedHandler(this)
                )
            )
        }
        state.update { current ->
            current.copy(
                cvc = CouponInputModel(
                    hint = getString(R.string.payment_method_add_card_cvc_placeholder),
                    text = "",
                    accessibilityDefinition = getString(R.string.payment_method_add_card_cvc_placeholder),
                    validateOnChange = false,
                    onTextChange = CvcChangedHandler(this)
                )
            )
        }
        state.update { current ->
            current.copy(
                name = CouponInputModel(
                    hint = getString(R.string.payment_method_add_card_name_placeholder),
                    text = "",
                    accessibilityDefinition = toAccessibleText(getString(R.string.payment_method_add_card_name_placeholder)),
                    validateOnChange = false,
                    onTextChange = NameChangedHandler(this)
                )
            )
        }
        // The country field has two handlers: one for typed text and one for a chosen suggestion
        // position.
        state.update { current ->
            current.copy(
                country = CouponInputModel(
                    hint = getString(R.string.payment_method_add_card_country_placeholder),
                    text = "",
                    accessibilityDefinition = toAccessibleText(getString(R.string.payment_method_add_card_country_placeholder)),
                    validateOnChange = false,
                    onTextChange = CountrySelectedHandler(this),
                    onPositionSelected = ToggleCountryListHandler(this)
                )
            )
        }
        // At this point availableLocales is usually still empty, so postalCodeLabel returns the
        // combined zip/postal label; the completion handler below replaces it once countries are
        // known.
        state.update { current ->
            current.copy(
                postal = CouponInputModel(
                    hint = postalCodeLabel(),
                    text = "",
                    accessibilityDefinition = postalCodeLabel(),
                    validateOnChange = false,
                    onTextChange = PostalCodeChangedHandler(this)
                )
            )
        }

        // The country load runs off the main thread, and setupForm returns without waiting for it.
        viewModelScope.launch(Dispatchers.IO) {
            // A null country list becomes empty, which leaves the suggestions empty and postal
            // labels generic.
            val countries = countryRepository.getCountries().orEmpty()
            analytics.countrySortedAndFiltered(countries)
            // Clearing and refilling under one lock means findSelectedLocale never sees a
            // half-filled list.
            availableLocales.let {
                synchronized(it) {
                    it.clear()
                    it.addAll(countries)
                }
            }
            // If no locale matches the country field, suggestions are all display names sorted
            // alphabetically. If one matches, say "Canada", every name containing "canada"
            // case-insensitively is filtered out, the rest are sorted, and "Canada" is passed to
            // startWithElement.
            state.update { current ->
                current.copy(
                    country = current.country?.copy(
                        suggestions = when (val country = findSelectedLocale()) {
                            null -> countries.sortedBy { it.displayCountry }.map(Locale::getDisplayCountry)
                            else -> countries.filter { !it.displayCountry.contains(country.displayCountry, true) }
                                .sortedBy { it.displayCountry }
                                .map(Locale::getDisplayCountry)
                                .startWithElement(country.displayCountry)
                        }
                    )
                )
            }
        }.invokeOnCompletion {
            // invokeOnCompletion fires however the job ends, including failure or cancellation, so
            // the postal title, hint and accessible text are refreshed from whatever locales were
            // loaded by then.
            state.update { current ->
                current.copy(
                    postal = current.postal?.copy(
                        title = postalCodeLabel(),
                        hint = postalCodeLabel(),
                        accessibilityDefinition = postalCodeLabel()
                    )
                )
            }
        }
        // Runs straight after launch returns, before the countries have loaded.
        updateVisibility(0)
    }

    /**
     * Error messages are left in place; this only ends the loading flag and re-enables every
     * field, undoing the lock set in onSaveClicked.
     */
    protected fun clearErrors() {
        state.update { current ->
            current.copy(
                saveLoading = false,
                cardNumber = current.cardNumber.copy(enabled = true),
                expiry = current.expiry.copy(enabled = true),
                cvc = current.cvc.copy(enabled = true),
                name = current.name?.copy(enabled = true),
                country = current.country?.copy(enabled = true),
                postal = current.postal?.copy(enabled = true)
            )
        }
    }

    /**
     * Launched in viewModelScope, so a cleared view model cancels an in-flight save.
     */
    fun onSaveClicked() {
        viewModelScope.launch {
            val card = card ?: return@launch
            // On failure, validateFields has already written the field errors into state, so
            // returning here leaves them visible.
            if (validateFields(card).not()) {
                return@launch
            }
            // Fields are locked and the spinner shown only after validation passes, so a save
            // cannot be edited while it runs.
            state.update { current ->
                current.copy(
                    saveLoading = true,
                    cardNumber = current.cardNumber.copy(enabled = false),
                    expiry = current.expiry.copy(enabled = false),
                    cvc = current.cvc.copy(enabled = false),
                    name = current.name?.copy(enabled = false),
                    country = current.country?.copy(enabled = false),
                    postal = current.postal?.copy(enabled = false)
                )
            }
            val saveCardResult = saveCard.saveCreditCard(card)
            when (saveCardResult) {
                is DataResult.Success -> {
                    updateVisibility(0)
                    onSaveSucceeded(saveCardResult.data)
                }

                is DataResult.Error -> {
                    // The subclass is notified first, then the fields are unlocked, then a generic
                    // error dialog event is posted through unitEvent.
                    onSaveFailed()
                    clearErrors()
                    unitEvent.postValue(Event(GenericDialogErrorEvent()))
                }
            }
        }
    }

    /**
     * Wording follows the selected country: UK gives postcode, Canada gives postal code, US gives
     * zip code. Any other country, or no match, gives the combined zip/postal label.
     */
    internal fun postalCodeLabel(): String =
        when (findSelectedLocale()?.country) {
            Locale.UK.country -> getString(R.string.payment_method_add_card_address_label_postcode)
            Locale.CANADA.country -> getString(R.string.payment_method_add_card_address_label_postal_code)
            Locale.US.country -> getString(R.string.payment_method_add_card_address_label_zip_code)
            else -> getString(R.string.payment_method_add_card_address_label_zip_postal_code)
        }

    /**
     * Matches the country field's text against each locale's displayCountry, ignoring case;
     * displayCountry is in the device's default language. The first match wins, and the result is
     * null if the list is empty, the field is null or nothing matches.
     */
    internal fun findSelectedLocale(): Locale? =
        synchronized(availableLocales) { availableLocales.firstOrNull { it.displayCountry.equals(state.value.country?.value, true) } }

    /**
     * Public so other callers can check the CVC alone with the same message validateFields uses.
     */
    fun computeCvcError(card: DomainCard): String? =
        when (cardValidator.checkSecurityCode(card)) {
            is PaymentResult.Success -> null
            is PaymentResult.Errors -> getString(R.string.payment_method_add_card_invalid_cvc)
        }

    /**
     * Every check runs even after one fails, so all field errors appear at once rather than one
     * per click.
     */
    private suspend fun validateFields(card: DomainCard?): Boolean {
        if (card == null) {
            return false
        }
        val cardNumberError = when (cardValidator.checkNumber(card)) {
            is PaymentResult.Success -> null
            is PaymentResult.Errors -> getString(R.string.payment_method_add_card_invalid_card_number)
        }
        val expiryError = when (cardValidator.checkExpiry(card)) {
            is PaymentResult.Success -> null
            is PaymentResult.Errors -> getString(R.string.payment_method_add_card_invalid_expiry_date)
        }
        val cvcError = computeCvcError(card)
        val nameError = when (cardValidator.checkCardholderName(card)) {
            is PaymentResult.Success -> null
            is PaymentResult.Errors -> getString(R.string.payment_method_add_card_invalid_name)
        }
        // Destructuring relies on the returned list always having exactly two entries: postal
        // first, then country.
        val (postalCodeError, countryError) = computePostalCodeAndCountryErrors(card)

        // Name, country and postal models are nullable; if one is null its message is not shown,
        // but its error still makes the result false.
        state.update { current ->
            current.copy(
                cardNumber = current.cardNumber.copy(errorMessage = cardNumberError),
                expiry = current.expiry.copy(errorMessage = expiryError),
                cvc = current.cvc.copy(errorMessage = cvcError),
                name = current.name?.copy(errorMessage = nameError),
                country = current.country?.copy(errorMessage = countryError),
                postal = current.postal?.copy(errorMessage = postalCodeError)
            )
        }

        return cardNumberError == null
                && expiryError == null
                && cvcError == null
                && nameError == null
                && postalCodeError == null
                && countryError == null
    }

    /**
     * With no matching locale, a default PostalCodeDescriptor is handed to the validator in place
     * of a country-specific one.
     */
    private suspend fun computePostalCodeAndCountryErrors(card: DomainCard): List<String?> {
        val locale = findSelectedLocale()
        val descriptor = locale?.let { countryRepository.createFormatter(locale) } ?: PostalCodeDescriptor()
        return when (val validateCardResult = cardValidator.validateCard(card, descriptor)) {
            is PaymentResult.Success -> listOf(null, null)
            is PaymentResult.Errors -> {
                // A null errors list counts as no postal error, because of the == true comparison.
                val postalCodeError = if (validateCardResult.errors?.contains(ValidationError.POSTAL_CODE_VALIDATION_ERROR) == true) {
                    when (findSelectedLocale()?.country) {
                        Locale.UK.country -> getString(R.string.payment_method_add_card_address_postcode_invalid)
                        Locale.CANADA.country -> getString(R.string.payment_method_add_card_address_zip_postal_invalid)
                        Locale.US.country -> getString(R.string.payment_method_add_card_address_zip_invalid)
                        else -> getString(R.string.payment_method_add_card_address_zip_postal_invalid)
                    }
                } else {
                    null
                }
                // Checked independently of the postal error, so both messages can be set together.
                val countryError = if (validateCardResult.errors?.contains(ValidationError.COUNTRY_VALIDATION_ERROR) == true) {
                    getString(R.string.payment_method_add_card_invalid_country)
                } else {
                    null
                }
                listOf(postalCodeError, countryError)
            }
        }
    }

    /**
     * The toolbar back icon built in setupForm routes here.
     */
    override fun requestDismiss() {
        dismissAction()
    }

    /**
     * State is replaced with a fresh default rather than copied, so the field models and handlers
     * from setupForm are dropped in favour of the defaults.
     */
    internal open fun reset() {
        synchronized(availableLocales) { availableLocales.clear() }
        errorMessage = null
        savedCard = null
        state.update { CardDetailsViewState() }
    }
}
