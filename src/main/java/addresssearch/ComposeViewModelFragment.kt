/*
 * Shows a search view model's screen through Compose inside a fragment. onCreateView builds a
 * ComposeView that renders ViewModelScreen with the fragment's view model and content modifier.
 * onViewCreated then calls loadData, and each onResume is passed on to the view model. Subclasses
 * may change the modifier or loadData, but these lifecycle hooks are final, so the calls keep
 * their order.
 */
package addresssearch

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import com.belronex.passengerapp.presentation.base.BaseViewModelFragment
import app.theme.AppDimens

abstract class ComposeViewModelFragment<T : SearchAddressViewModel>(
    viewModelClass: Class<T>,
) : BaseViewModelFragment<T>(viewModelClass) {

    final override fun isComposeScreen(): Boolean {
        return true
    }

    @SuppressLint("ModifierFactoryExtensionFunction")
    open fun getContentModifier(): Modifier {
        // By default the content sits below a top gap of AppDimens.dimen60; subclasses override
        // this to change the spacing.
        return Modifier.padding(top = AppDimens.dimen60)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call still runs for its side effects, but its returned view is discarded and
        // the new ComposeView is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                ViewModelScreen(viewModel, getContentModifier())
            }
        }
    }

    final override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadData runs only once the view exists, so by default the screen state is refreshed
        // once per view creation.
        loadData()
    }

    open fun loadData() {
        viewModel.updateScreenState()
    }
}
