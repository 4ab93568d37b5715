package addresssearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.TextFieldValue
import address.suggestions.AddressSuggestionsFromLiveData
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.theme.AppDimens
import app.theme.AppTheme
import app.ui.FormInputTextField
import app.ui.ToolbarScaffold
import app.ui.components.IconModel
import com.belronex.passengerapp.presentation.base.BaseFragment
import com.ralvirex.taxibooker.lataxis.newcastle.R

/** The delivery order form's address searches are this screen, under the names their fragments give it. */
typealias BaseSearchDeliveryPickupAddressFragment<T> = DeliveryAddressSearchFragment<T>
typealias BaseSearchDeliveryDestinationAddressFragment<T> = DeliveryAddressSearchFragment<T>
/** The history's prebooking edit's pickup and destination searches are this screen too. */
typealias BaseSearchHistoryEditPrebookingPickupAddressFragment<T> = DeliveryAddressSearchFragment<T>
typealias BaseSearchHistoryEditPrebookingDestinationAddressFragment<T> = DeliveryAddressSearchFragment<T>

/**
 * A delivery address search in the home screen's sheet: its title and back arrow, the field, and the places that
 * match what is typed; choosing one sets the address (see [DeliveryAddressState]).
 */
abstract class DeliveryAddressSearchFragment<T : DeliveryAddressState>(viewModelClass: Class<T>) : BaseFragment<T>(viewModelClass) {

    open fun getModifier(): Modifier = Modifier

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent { AppTheme { DeliveryAddressSearchScreen(viewModel, getModifier()) } }
        }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}

@Composable
private fun DeliveryAddressSearchScreen(viewModel: DeliveryAddressState, modifier: Modifier) {
    val toolbar = ToolbarModel(
        title = viewModel.headerTitle,
        toolbarNavigationIconModel = IconModel(R.drawable.ic_arrow_left, onClick = RequestDismissReference(viewModel))
    )
    ToolbarScaffold(modifier, isLoading = false, showContent = true, showEmptyState = false, toolbar = toolbar) {
        Column(Modifier.padding(horizontal = AppDimens.dimen21)) {
            FormInputTextField(
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                inputModel = CouponInputModel(
                    text = viewModel.textState.value.text,
                    onTextChange = { text, _ -> TextChangedReference(viewModel)(TextFieldValue(text)) },
                    onBackButtonClicked = TextClearedReference(viewModel)
                )
            )
            AddressSuggestionsFromLiveData(viewModel.suggestionItemsLiveData)
        }
    }
}
