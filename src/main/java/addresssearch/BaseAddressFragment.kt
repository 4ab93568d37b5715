/*
 * Serves as the base screen for address search. It inflates the fragment_address data-binding
 * layout and hosts three Compose views fed from view model state: the toolbar, the
 * pickup/via/destination route and the suggestion list. It binds the view model to the layout with
 * the view's lifecycle. It calls onResumed on every resume and whenever a favourite-actions
 * dismiss event yields unhandled content, and it initializes the shared view model before
 * returning the root. The presentation mode is fixed to EXPANDED for every subclass.
 */
package addresssearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.databinding.DataBindingUtil
import app.booking3.SharedViewModelActivity
import app.favourites.actions.FavouriteActionsViewModel
import app.theme.AppTheme
import app.ui.RouteStopsState
import address.suggestions.AddressSuggestionsFromLiveData
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.ralvirex.taxibooker.lataxis.newcastle.databinding.FragmentAddressBinding
import presentation.PresentationMode

abstract class BaseAddressFragment<T : AddressViewModel>(viewModelClass: Class<T>) :
    SharedViewModelActivity<T>(viewModelClass) {

    final override fun getPresentationMode() = PresentationMode.EXPANDED

    /**
     * This is lateinit and is read in onCreateView, so it must be assigned before the view is
     * created; otherwise UninitializedPropertyAccessException is thrown.
     */
    lateinit var favouriteActionsViewModel: FavouriteActionsViewModel

    lateinit var binding: FragmentAddressBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate<FragmentAddressBinding>(inflater, R.layout.fragment_address, container, false)
            .apply {

                toolbarCompose.apply {
                    setContent {
                        // observeAsState turns the toolbar LiveData into Compose state, so the
                        // toolbar recomposes whenever the view model sets a new toolbar model.
                        val toolbarState = this@BaseAddressFragment.viewModel.toolbar.observeAsState()
                        AppTheme {
                            ToolbarComposable(model = toolbarState)
                        }
                    }
                }

                routeCompose.apply {
                    setContent {
                        AppTheme {
                            RouteStopsState(
                                pickupState = this@BaseAddressFragment.viewModel.pickupState,
                                viaState = this@BaseAddressFragment.viewModel.suggestionRows,
                                destinationState = this@BaseAddressFragment.viewModel.destinationState
                            )
                        }
                    }
                }

                scrollView.setOnScrollChangeListener(PassengerCoordinates())

                suggestionsCompose.apply {
                    setContent {
                        AppTheme {
                            AddressSuggestionsFromLiveData(items = this@BaseAddressFragment.viewModel.suggestionItems)
                        }
                    }
                }

            }
        // Setting the view's lifecycle owner lets the layout's LiveData bindings update while the
        // view lives and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        favouriteActionsViewModel.dismissEvents.observe(viewLifecycleOwner) {
            if (it.getContentIfNotHandled() != null) {
                viewModel.onResumed()
            }
        }

        sharedViewModel.initialize()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResumed()
    }
}
