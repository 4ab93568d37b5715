/*
 * Holds the Home, Work and custom favourites, turns them into the rows of the favourites list, and
 * handles row taps, delete requests and deletions. onResumed starts a background fetch through
 * FetchFavouritesContinuation, and refreshJob keeps a second fetch from starting while one exists.
 * buildItems reads the three favourite fields and posts the rows to items. Taps look up the
 * favourite by the tapped row's id through getAllFavourites, so the rows and the fields must
 * describe the same favourites. A successful delete clears refreshJob and calls onResumed, which
 * fetches the list again.
 */
package com.belronex.passengerapp.presentation.screens.favourites.presentation.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.DelegatingAnalyticsEventUseCase
import app.analytics.FavouriteCustomSelectedEvent
import app.analytics.FavouriteHomeSelectedEvent
import app.analytics.FavouriteWorkSelectedEvent
import app.analytics.FavouritesScreenViewedEvent
import app.booking.source.RepositoryBookingSource
import app.di2.DismissTertiaryAdapter
import app.di2.GoToCreateFavouriteFunction
import app.di2.GoToEditFavouriteFunction
import app.favourites.delete.DeleteFavouriteUseCaseImpl
import app.favourites.ui.AddFavouriteReference
import app.favourites.ui.AddFavouriteItem
import app.favourites.ui.AddHomeReference
import app.favourites.ui.AddWorkReference
import app.favourites.ui.CustomSelectedReference
import app.favourites.ui.FavouriteItem
import app.favourites.ui.FavouriteRowState
import app.favourites.ui.FetchFailureHandler
import app.favourites.ui.FetchFavouritesContinuation
import app.favourites.ui.HomeSelectedReference
import app.favourites.ui.WorkSelectedReference
import app.model2.UiAction
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import app.network.Event
import resources.StringResources
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.ActionResult

class FavouritesListViewModel(
    application: Application,
    val favouritesRepository: RepositoryBookingSource,
    val onDeleteRequested: GoToCreateFavouriteFunction,
    private val onFavouriteSelected: GoToEditFavouriteFunction,
    private val onDismiss: DismissTertiaryAdapter,
    val analytics: DelegatingAnalyticsEventUseCase,
    private val navigator: DeleteFavouriteUseCaseImpl
) : BaseViewModel(application) {

    /**
     * A null value means the slot is empty, and buildItems then shows an "add" placeholder row in
     * its place.
     */
    var homeFavourite: DomainFavourite? = null
    var workFavourite: DomainFavourite? = null
    val customFavourites = ArrayList<DomainFavourite>()
    val items = MutableLiveData<List<FavouriteItem>>()
    val events = MutableLiveData<Event<FavouriteDeleteRequestedEvent>>()

    var refreshJob: Job? = null

    override fun requestDismiss() {
        onDismiss()
    }

    /**
     * Lists Home, then Work, dropping either one if it is null, then the customs. Lookups match on
     * id, not on position, so this order does not have to match the row order.
     */
    fun getAllFavourites(): List<DomainFavourite> {
        return listOfNotNull(homeFavourite, workFavourite) + customFavourites
    }

    fun createItem(
        id: String?,
        name: String?,
        description: String?,
        onReferenceClicked: (Int) -> Unit,
        isAddressSet: Boolean
    ): FavouriteRowState {
        // Every row gets the same bookmark icon, including Home and Work.
        return FavouriteRowState(id, name, description, icon = StringResources.getDrawable(this, R.drawable.ic_bookmark), isAddressSet, onReferenceClicked)
    }

    fun onItemClicked(position: Int) {
        // Clearing the guard lets the next onResumed start a fresh fetch, for example after
        // returning from the edit screen.
        refreshJob = null
        // Placeholder rows carry a random UUID that matches no favourite, so tapping one finds
        // nothing and opens no editor.
        val id = items.value?.get(position)?.id ?: return
        val favourite = getAllFavourites().firstOrNull { it.id == id }
        if (favourite != null) onFavouriteSelected(UiAction.EditFavourite(favourite))
    }

    /** The swipe action of a row: asks to delete its favourite (a row without one does nothing). */
    fun onFavouriteSelected(position: Int) {
        // getOrNull makes an out-of-range position return quietly, unlike the get call in
        // onItemClicked.
        val id = items.value?.getOrNull(position)?.id ?: return
        val favourite = getAllFavourites().firstOrNull { it.id == id } ?: return
        // Wrapped in Event so the delete prompt is delivered once, not again each time the
        // observer re-attaches.
        events.postValue(Event(FavouriteDeleteRequestedEvent(favourite)))
    }

    /** Deletes the favourite on the server, then lists the favourites again. */
    fun deleteFavourite(favourite: DomainFavourite) {
        viewModelScope.launch(Dispatchers.IO) {
            // The list is refreshed only when the delete returns Idle. Any other result leaves the
            // rows unchanged.
            if (navigator.deleteFavourite(favourite) is ActionResult.Idle) {
                withContext(Dispatchers.Main) {
                    refreshJob = null
                    // Called on Main because onResumed reads and writes refreshJob, and it also
                    // tracks another screen-viewed event.
                    onResumed()
                }
            }
        }
    }

    /**
     * Rows come in a fixed order: Home, Work, each custom favourite, then the add-custom entry.
     * For example, with no Home, a set Work and two customs, this gives five rows: Home
     * placeholder, Work, custom, custom, add.
     */
    fun buildItems() {
        val items = ArrayList<FavouriteItem>()

        val home = homeFavourite
        items.add(
            if (home != null) {
                createItem(
                    id = home.id,
                    name = StringResources.getString(this, R.string.settings_display_name_home),
                    description = home.address?.description,
                    onReferenceClicked = HomeSelectedReference(this),
                    isAddressSet = true
                )
            } else {
                // A new random id is made on every build, so a placeholder's id changes each time
                // the list is rebuilt.
                createItem(
                    id = UUID.randomUUID().toString(),
                    name = StringResources.getString(this, R.string.settings_display_name_home),
                    description = StringResources.getString(this, R.string.settings_favourite_add_home),
                    onReferenceClicked = AddHomeReference(this),
                    isAddressSet = false
                )
            }
        )

        val work = workFavourite
        items.add(
            if (work != null) {
                createItem(
                    id = work.id,
                    name = StringResources.getString(this, R.string.settings_display_name_work),
                    description = work.address?.description,
                    onReferenceClicked = WorkSelectedReference(this),
                    isAddressSet = true
                )
            } else {
                createItem(
                    id = UUID.randomUUID().toString(),
                    name = StringResources.getString(this, R.string.settings_display_name_work),
                    description = StringResources.getString(this, R.string.settings_favourite_add_work),
                    onReferenceClicked = AddWorkReference(this),
                    isAddressSet = false
                )
            }
        )

        // Custom rows are built directly rather than through createItem, but they have the same
        // shape, and their name comes from the favourite itself.
        items.addAll(customFavourites.map { favourite ->
            FavouriteRowState(
                id = favourite.id,
                name = favourite.name,
                description = favourite.address?.description,
                icon = StringResources.getDrawable(this, R.drawable.ic_bookmark),
                isAddressSet = true,
                onReferenceClicked = CustomSelectedReference(this)
            )
        })

        items.add(
            AddFavouriteItem(
                title = StringResources.getString(this, R.string.settings_favourite_add_custom),
                onClick = AddFavouriteReference(this)
            )
        )

        // postValue lets this run from the IO fetch coroutine. The update reaches observers later,
        // on the main thread.
        this.items.postValue(items)
    }

    fun trackFavouriteSelected(type: DomainFavouriteType?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null type tracks nothing.
            when (type) {
                DomainFavouriteType.WORK -> analytics.track(FavouriteWorkSelectedEvent)
                DomainFavouriteType.HOME -> analytics.track(FavouriteHomeSelectedEvent)
                DomainFavouriteType.CUSTOM -> analytics.track(FavouriteCustomSelectedEvent)
                null -> Unit
            }
        }
    }

    override fun onResumed() {
        // This tracking runs on every call, even when the guard below returns early.
        viewModelScope.launch(Dispatchers.IO) { analytics.track(FavouritesScreenViewedEvent) }
        // Only start a new fetch when none is in progress
        if (refreshJob != null) return
        updateVisibility(2)
        // Within this class, refreshJob is set to null only by onItemClicked and after a
        // successful delete, so until then later resumes do not fetch.
        refreshJob = viewModelScope.launch(Dispatchers.IO) { FetchFavouritesContinuation(this@FavouritesListViewModel).fetch() }
        // Registered after launch, so FetchFailureHandler still runs even if the fetch has already
        // finished.
        refreshJob!!.invokeOnCompletion(FetchFailureHandler(this))
    }

    /**
     * Carries the favourite the user swiped, so the screen can confirm before calling
     * deleteFavourite.
     */
    data class FavouriteDeleteRequestedEvent(val favourite: DomainFavourite)
}
