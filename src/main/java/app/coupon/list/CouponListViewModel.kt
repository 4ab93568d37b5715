/*
 * Backs a promo-code list screen: it loads coupons, turns them into list cells and redeems codes
 * the user types. load and applyCode run repository work on Dispatchers.Default, change the shared
 * coupons list under a lock, then rebuild the cells through updateList and the subclass's
 * buildListItems. Because this work runs off the main thread, every LiveData write in this class
 * goes through postValue. Fetching, list layout and the redeem and error hooks come from the
 * subclass.
 */
package app.coupon.list

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.CouponListEvent
import com.belronex.passengerapp.presentation.base.PromoCodeSuccessFeedback
import com.belronex.passengerapp.presentation.base.PromoCodesLoader
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.dialog2.GenericDialogErrorEvent
import app.extensions.mapDialogError
import app.format.PercentFormatter
import app.format.PriceFormatter
import app.format.ZonedDateFormatter
import app.text.formatTitle
import app.ui.components.CellModel
import app.ui.components.HeaderCellModel
import app.ui.components.IconModel
import coupon.model.CouponAddedCellModel
import coupon.model.CouponCell
import coupon.model.CouponHeaderCellModel
import app.coupon.data.CouponRepository
import java.time.ZonedDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import configuration.ConfigurationRepository
import result.DataResult
import app.network.Event
import app.extensions.getString
import app.coupon.domain.CouponModel
import app.monetary.AmountType
import app.coupon.screen.CouponListScreenState

abstract class CouponListViewModel(
    application: Application,
    private val couponRepository: CouponRepository,
    private val dateFormatter: ZonedDateFormatter,
    private val amountFormatter: PercentFormatter,
    private val currencyFormatter: PriceFormatter,
    private val configurationRepository: ConfigurationRepository,
    private val dismissAction: () -> Unit
) : BaseViewModel(application), PrebookingScreenViewModel, CouponListScreenState {

    override val toolbarState = MutableLiveData<ToolbarModel>()
    override val addCodeInput = MutableLiveData<CouponInputModel>()
    /**
     * The button is recomputed each time addCodeInput receives a new value, as long as
     * addCodeButton itself is being observed.
     */
    override val addCodeButton = MediatorLiveData<ButtonState>().apply {
        addSource(addCodeInput) { updateAddButton() }
    }
    override val listItems = MutableLiveData<List<CouponCell>>()

    /**
     * Shared by the load and applyCode coroutines, so every read and write locks on the list
     * itself.
     */
    protected val coupons = mutableListOf<CouponModel>()
    /**
     * Starts empty and is filled by init without waiting, so currencyFormatter gets the real code
     * only after getCurrencyCode has returned.
     */
    protected var currencyCode: String = ""

    init {
        viewModelScope.launch(Dispatchers.Default) {
            currencyCode = configurationRepository.getCurrencyCode()
        }
    }

    fun load() {
        toolbarState.postValue(
            ToolbarModel(
                title = formatTitle(getString(R.string.promo_codes_dashboard_page_title)),
                toolbarNavigationIconModel = IconModel(
                    resourceId = R.drawable.ic_arrow_left
                ) { requestDismiss() }
            )
        )

        setAddCodeInput("")
        updateAddButton()

        viewModelScope.launch(Dispatchers.Default) {
            // Visibility is set to 2 before the fetch, then to 0 after a successful fetch and
            // rebuild, or to 1 on error, in which case the old coupons and cells are left as they
            // were.
            updateVisibility(2)
            when (val result = fetchCoupons()) {
                is DataResult.Success -> {
                    // The list is replaced rather than appended to, so a repeated load shows only
                    // the latest fetched set.
                    synchronized(coupons) {
                        coupons.clear()
                        coupons.addAll(result.data)
                    }
                    updateList()
                    updateVisibility(0)
                }
                is DataResult.Error -> updateVisibility(1)
            }
        }
    }

    override fun requestDismiss() {
        dismissAction()
    }

    fun applyCode() {
        // invokeOnCompletion below resets this to CouponListEvent when the redeem coroutine ends,
        // whether it succeeded, failed or was cancelled.
        loaderStateEvent.postValue(Event(PromoCodesLoader))
        // If there is no input text yet, nothing is launched.
        addCodeInput.value?.text?.let {
            viewModelScope.launch(Dispatchers.Default) {
                onRedeemStarted()
                when (val result = couponRepository.addCoupon(it)) {
                    is DataResult.Success -> {
                        onRedeemed()
                        setAddCodeInput("")
                        synchronized(coupons) {
                            // New coupons are inserted at index 0, so they appear above the
                            // existing ones in the rebuilt list.
                            coupons.addAll(0, result.data)
                        }
                        updateList()
                        loaderEvent.postValue(Event(PromoCodeSuccessFeedback))
                    }
                    is DataResult.Error -> {
                        // The subclass hook runs first, and the matching dialog is then still
                        // chosen and posted.
                        showLoadError()
                        val error = result.error
                        // Error codes from the coupon service; any other code shows the generic dialog
                        val dialogError = when (error?.code) {
                            "COUPON-SERVICE-01",
                            "COUPON-SERVICE-23" -> mapDialogError(error, ServiceType01Mapper)
                            "COUPON-SERVICE-02" -> mapDialogError(error, ServiceType02Mapper)
                            "COUPON-SERVICE-03" -> mapDialogError(error, ServiceType03Mapper)
                            else -> GenericDialogErrorEvent()
                        }
                        unitEvent.postValue(Event(dialogError))
                    }
                }
            }.invokeOnCompletion {
                loaderStateEvent.postValue(Event(CouponListEvent))
            }
        }
    }

    fun updateAddButton() {
        val title = getString(R.string.add_promo_code_button)
        // A null input model or null text counts as empty, so the button stays disabled until
        // something is typed.
        val enabled = addCodeInput.value?.text?.isNotEmpty() ?: false
        addCodeButton.postValue(
            ButtonState(
                text = title,
                enabled = enabled
            ) {
                // A click redeems whatever text addCodeInput holds at that moment.
                applyCode()
            }
        )
    }

    fun updateList() {
        val newList = mutableListOf<CouponCell>().apply {
            // buildListItems reaches buildCouponItems, which locks coupons again; JVM monitors are
            // reentrant, so the nested lock does not block.
            synchronized(coupons) {
                addAll(buildListItems())
            }
        }
        listItems.postValue(newList)
    }

    fun setAddCodeInput(code: String) {
        addCodeInput.postValue(CouponInputModel(
            text = code,
            title = formatTitle(getString(R.string.add_promo_code_input)),
            onTextChange = ::onInputUpdated
        ))
    }

    // The input callback also passes a second value, which is not needed here
    private fun onInputUpdated(input: String, extra: Any?) {
        setAddCodeInput(input)
    }

    fun formatExpiryDescription(coupon: CouponModel): String? {
        coupon.expiry?.let {
            // A coupon whose expiry is before the current time gets the inactive wording,
            // otherwise the active wording; a null expiry returns null as the subtitle.
            val expired = it.isBefore(ZonedDateTime.now())
            val formattedDate = dateFormatter.format2(it)
            return if (expired) {
                getString(R.string.inactive_promo_code_expiry_date_description, formattedDate)
            } else {
                getString(R.string.active_promo_code_expiry_date_description, formattedDate)
            }
        }

        return null
    }

    fun formatDiscountText(coupon: CouponModel): String {
        val amountText: String? = coupon.amount?.let { amount ->
            when (amount.type) {
                AmountType.CURRENCY -> {
                    currencyFormatter.format(amount.amountAsType, currencyCode)
                }
                AmountType.PERCENTAGE -> {
                    // Percentages are converted to Int, which drops any fraction, so 12.5 becomes
                    // 12.
                    amountFormatter.format(amount.amountAsType?.toInt())
                }
                else -> null
            }
        }

        // When both the amount text and the name exist, the combined display string is used;
        // otherwise the name alone is used, and with no name the result is "". An amount without a
        // name is therefore never shown.
        return amountText?.let {
            coupon.name?.let { name ->
                getString(R.string.offer_screen_coupon_display_format, it, name)
            }
        } ?: coupon.name ?: ""
    }

    /**
     * Open so a subclass can build a different cell; the title and subtitle come from the two
     * format methods above.
     */
    open fun toListItem(coupon: CouponModel): CouponAddedCellModel =
        CouponAddedCellModel(coupon.id,
            cell = CellModel(
            title = formatDiscountText(coupon),
            subtitle = formatExpiryDescription(coupon)
        ), null)

    /**
     * Builds one cell per coupon, in the current list order, while holding the coupons lock.
     */
    fun buildCouponItems(): MutableList<CouponCell> =
         mutableListOf<CouponCell>().apply {
            synchronized(coupons) {
                coupons.forEach { coupon ->
                    add(toListItem(coupon))
                }
            }
        }

    companion object {
        /**
         * Builds a header cell with the title in its first column and nothing in the second.
         */
        fun createHeaderItem(title: String) = CouponHeaderCellModel(
            cell = HeaderCellModel(
                column1 = title,
                null
            )
        )
    }
}
