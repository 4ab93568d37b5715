/*
 * Drives an address-entry screen with a pickup field, a destination field and any number of via
 * rows, keeping the booking being edited in step with what those fields show. A booking loaded by
 * loadRequest is stored twice: an untouched copy that requestDismiss hands back to addressSaver,
 * and currentRequest, which suggestion choices and clears change. Typing goes through
 * fetchSuggestions, which waits 350 ms before fetchAddressSuggestions posts rows to
 * suggestionItems. Focus moves through setActiveField and advanceActiveField, and
 * updateRowSelection then redraws every field. finishSelection and tryCompleteSelection use
 * isSelectionComplete to decide whether currentRequest is saved and the screen finishes.
 */
package addresssearch

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.belronex.passengerapp.presentation.base.trackAsync
import address.autocomplete.AutoCompleteDataSource
import address.autocomplete.AutoCompleteFavourite
import address.autocomplete.AutoCompleteItem
import app.address.items.AddressItem
import app.address.lookup.LocalizedAddressLookup
import app.analytics.DelegatingAnalyticsEventUseCase
import app.deliveryorder.model.AddressInputFieldModel
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.ToolbarModel
import app.model2.UiAction
import app.pairing.intent.IntentLoaderImpl
import app.ui.components.ActionableTextModel
import app.ui.components.IconModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.AddressItemFactory
import booking.BookingRemoteSourceImpl
import booking.Booking2
import bookingresult.BookingFetchResult
import address.source.AutoCompleteSource
import configuration.ConfigurationRepository
import presentation.DefaultAddressFieldType
import presentation.EmptyAddressFieldType
import presentation.ViaAddressFieldType
import result.DataResult
import resources.StringResources
import events.AddressEvent
import events.ScreenEvent

/**
 * onSuggestionsRequested runs after a complete selection is saved and onDismissed after a dismiss.
 * onPlaceSelected gets an empty CreateFavourite each time onActiveFieldChanged runs. When
 * onFavouriteSelected is null, favourite suggestion rows get no actions callback.
 */
open class AddressViewModel(
    application: Application,
    private val searchRepository: AutoCompleteDataSource,
    val locationProvider: LocalizedAddressLookup,
    private val settingsStore: BookingRemoteSourceImpl,
    val addressSaver: IntentLoaderImpl,
    val eventTracker: DelegatingAnalyticsEventUseCase,
    val configurationRepository: ConfigurationRepository,
    val onSuggestionsRequested: suspend () -> Unit,
    private val onDismissed: suspend () -> Unit,
    val onPlaceSelected: (UiAction.CreateFavourite) -> Unit,
    val onFavouriteSelected: ((DomainFavourite) -> Unit)?

) : BaseViewModel(application) {

    /**
     * Invoked by finishSelection only when the selection is complete; when null, a completed
     * selection does nothing more here.
     */
    var onCompleted: (() -> Unit)? = null

    /**
     * Each new search or refresh cancels the previous job, so a query replaced during its 350 ms
     * delay never reaches the repository.
     */
    var suggestionJob: Job? = null

    /** The lookup of a chosen suggestion's place, which a later choice cancels. */
    var coroutineScope: Job? = null

    /**
     * EmptyAddressFieldType marks pickup, DefaultAddressFieldType marks destination and a
     * ViaAddressFieldType marks the via row with that id; null means no field is active.
     */
    var activeField: AddressFieldType? = null
        internal set
    /**
     * Kept apart from pickupState so that onActiveFieldChanged and updateRowSelection can rebuild
     * the field model with the same text.
     */
    private var pickupText = ""
    val pickupState = mutableStateOf(
        AddressInputFieldModel(
            inputFieldModel = CouponInputModel()
        )
    )
    private var destinationText = ""
    val destinationState = mutableStateOf(
        AddressInputFieldModel(
            inputFieldModel = CouponInputModel()
        )
    )
    /**
     * Mirrors the first item of each pair in entries; syncRows, refreshRows and updateRowSelection
     * write both together.
     */
    val suggestionRows = mutableStateOf<List<AddressInputFieldModel>>(mutableListOf())

    /**
     * Each via row paired with its chosen address, null until one is chosen.
     * currentRequest.addresses is rebuilt from the non-null addresses, so isSelectionComplete
     * spots an empty via by comparing the two sizes.
     */
    val entries = mutableListOf<Pair<AddressInputFieldModel, DomainAddress?>>()

    val toolbar = MutableLiveData<ToolbarModel>()

    /**
     * requestDismiss hands this copy back, so changes made to currentRequest are dropped on
     * dismiss.
     */
    private var initialRequest = Booking2()
    var currentRequest = Booking2()

    /**
     * fetchAddressSuggestions appends to this list without clearing it, so findSuggestionById can
     * still find items from earlier responses. Only resetActiveField, resetSuggestions and
     * tryCompleteSelection empty it.
     */
    val suggestions = mutableListOf<AutoCompleteItem>()
    val suggestionItems = MutableLiveData<List<AddressItem>>()
    /**
     * True when the last successful response came from the GOOGLE source.
     */
    val googleSearchUsed = MutableLiveData<Boolean>()

    /**
     * Any result other than FoundBooking leaves both requests as empty Booking2 objects.
     */
    init {
        // The search starts on the booking being made, such as the pickup that the map set.
        viewModelScope.launch { (settingsStore.getCurrentBooking() as? BookingFetchResult.FoundBooking)?.let { loadRequest(it.booking) } }
    }

    /**
     * Removes focus, the toolbar action and every via row, then restores the booking as it was
     * when it was loaded.
     */
    override fun requestDismiss() {
        activeField = null
        resetToolbarMenu()
        refreshRows()
        entries.clear()
        suggestionRows.value = mutableListOf()
        // The restored booking is loaded before onDismissed runs, so the dismiss callback already
        // sees it.
        viewModelScope.launch(Dispatchers.Default) {
            addressSaver.loadIntent(initialRequest)
            onDismissed()
        }
    }

    /**
     * setActiveField(null) does not clear focus. When a field is active, it moves focus to the
     * next field without an address. An incomplete selection is still saved as it stands.
     */
    suspend fun finishSelection() {
        setActiveField(null)
        if (tryCompleteSelection()) {
            onCompleted?.invoke()
        } else {
            addressSaver.loadIntent(currentRequest)
        }
    }

    /**
     * Clears the active field's address and text, then reloads the default suggestions without
     * favourites. When no field is active, only the suggestions are cleared and reloaded.
     */
    fun resetActiveField() {
        suggestions.clear()
        suggestionItems.postValue(suggestions.toTextItems())
        when (activeField) {
            EmptyAddressFieldType -> {
                currentRequest.pickupAddress = null
                setPickupText("")
            }

            DefaultAddressFieldType -> {
                currentRequest.dropoffAddress = null
                setDestinationText("")
            }

            is ViaAddressFieldType -> {
                // The via row keeps its place in entries but loses its address. That makes
                // addresses shorter than entries, so the selection counts as incomplete again.
                findActiveIndex()?.let { i ->
                    val m = entries[i].first
                    val updated = m.copy(inputFieldModel = m.inputFieldModel.copy(text = ""))
                    entries[i] = updated to null
                    currentRequest.addresses = entries.filter { it.second != null }.mapNotNull { it.second }
                    syncRows()
                }
            }
        }
        refreshSuggestions(appendFavourites = false)
        updateVisibility(0)
    }

    /**
     * currentRequest is the caller's own object, so later edits change that booking. Building each
     * via row also makes it the active field, so after the loop the last via is active before
     * updateRowSelection draws focus.
     */
    fun loadRequest(intent: Booking2) {
        initialRequest = intent.copy()
        currentRequest = intent
        setPickupText(intent.pickupAddress?.description ?: "")
        setDestinationText(intent.dropoffAddress?.description ?: "")
        // A via without an id gets a random UUID so that its row still has a distinct field type.
        intent.addresses?.forEach { via ->
            entries += buildAddressRow(via.id ?: java.util.UUID.randomUUID().toString(), via.description) to via
        }
        syncRows()
        updateRowSelection()
    }

    /**
     * Removes focus from every field without changing activeField or any text.
     */
    fun refreshRows() {
        pickupState.value =
            pickupState.value.copy(inputFieldModel = pickupState.value.inputFieldModel.copy(hasFocus = false))
        val rows = entries.map { (m, _) ->
            m.copy(inputFieldModel = m.inputFieldModel.copy(hasFocus = false))
        }.toMutableList()
        entries.indices.forEach { entries[it] = entries[it].copy(first = rows[it]) }
        suggestionRows.value = rows
        destinationState.value = destinationState.value.copy(
            inputFieldModel = destinationState.value.inputFieldModel.copy(
                hasFocus = false
            )
        )
    }

    /**
     * Keeps the navigation icon and drops only the OK action; before any toolbar model exists this
     * posts null.
     */
    fun resetToolbarMenu() {
        toolbar.value?.copy(toolbarAction = null).also { close ->
            toolbar.postValue(close)
        }
    }

    /**
     * First rewrites both texts from the chosen addresses, so typed but unchosen text is dropped.
     * When the selection is complete, currentRequest is saved in the background, and the follow-up
     * on the main thread runs only while the toolbar shows no action.
     */
    fun tryCompleteSelection(): Boolean {
        setPickupText(currentRequest.pickupAddress?.description ?: "")
        setDestinationText(currentRequest.dropoffAddress?.description ?: "")
        syncRows()
        return isSelectionComplete().also { complete ->
            if (complete) {
                viewModelScope.launch(Dispatchers.Default) {
                    addressSaver.loadIntent(currentRequest)
                    withContext(Dispatchers.Main) {
                        if (toolbar.value?.toolbarAction == null) {
                            suggestions.clear()
                            suggestionItems.postValue(suggestions.toTextItems())
                            refreshRows()
                            resetToolbarMenu()
                            viewModelScope.launch(Dispatchers.Default) {
                                onSuggestionsRequested()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: a success with no items sets visibility 3, one with items sets 0, and an error sets
     * 1 and leaves the suggestions as they were. suggestionItems shows only this response's items,
     * while suggestions keeps every response.
     */
    suspend fun fetchAddressSuggestions(
        query: String,
        updateVisibility: Boolean,
        appendFavourites: Boolean
    ) {
        if (updateVisibility) {
            updateVisibility(2)
        }
        when (val response = searchRepository.fetchSuggestions(appendFavourites, query)) {
            is DataResult.Success -> {
                when (response.data.items.isEmpty()) {
                    true -> updateVisibility(3)
                    false -> updateVisibility(0)
                }
                suggestions.addAll(response.data.items)
                googleSearchUsed.postValue(response.data.source == AutoCompleteSource.GOOGLE)
                suggestionItems.postValue(response.data.items.toTextItems())
            }

            is DataResult.Error -> {
                updateVisibility(1)
            }
        }
    }

    /**
     * Debounced search for typed text. The pending job is cancelled even when an early return
     * follows.
     */
    fun fetchSuggestions(query: String) {
        suggestionJob?.cancel()
        // updateVisibility(2) runs after the early returns, so state 2 is shown only when a
        // search starts.
        if (isSelectionComplete()) return
        val text = when (activeField) {
            null -> null
            EmptyAddressFieldType -> currentRequest.pickupAddress?.description
            DefaultAddressFieldType -> currentRequest.dropoffAddress?.description
            else -> ""
        }

        // Example: pickup is active and its address description is "Station Road"; the query
        // "Station Road" starts no search. With a via active the text compared is "", so an empty
        // query is skipped; with no active field any query goes through.
        if (query == text) return
        updateVisibility(2)
        suggestionJob = viewModelScope.launch(Dispatchers.Default) {
            delay(350L)
            fetchAddressSuggestions(query, true, false)
        }
    }

    /** Clears the suggestions shown. */
    fun resetSuggestions(query: String?) {
        suggestions.clear()
        suggestionItems.postValue(suggestions.toTextItems())
    }

    /**
     * Searches every response gathered since the last clear and returns null when no id matches.
     */
    fun findSuggestionById(id: String): AutoCompleteItem? = suggestions.firstOrNull { it.id == id }

    /**
     * A type that matches no via row does nothing. Otherwise only the row's text changes, the
     * chosen address stays paired with it, and a search starts.
     */
    private fun onViaTextChanged(query: String, type: Any?) {
        entries.firstOrNull { it.first.inputFieldModel.fieldType == type }?.let { target ->
            val updated = target.first.copy(
                inputFieldModel = target.first.inputFieldModel.copy(text = query)
            )
            entries[entries.indexOf(target)] = updated to target.second
            suggestionRows.value = entries.map { it.first }
            fetchSuggestions(query)
        }
    }

    /**
     * Calling this makes the new via the active field, and the row starts with focus. On a focus
     * change the via rows are redrawn with their chosen addresses' text, so text typed but not
     * chosen is lost. clearText makes this row active first, so that resetActiveField clears it
     * and not another field.
     */
    fun buildAddressRow(id: String, description: String?): AddressInputFieldModel {
        activeField = ViaAddressFieldType(id)
        val hintText = StringResources.getString(this, com.ralvirex.taxibooker.lataxis.newcastle.R.string.via_address_input)
        val field = CouponInputModel(
            hintText = hintText,
            text = description,
            fieldType = ViaAddressFieldType(id),
            hasFocus = true,
            queryChanges = ::onViaTextChanged,
            isFocusChanges = { focused, type ->
                setActiveField(type as? AddressFieldType)
                trackAsync(eventTracker, AddressEvent.FINISHER)

                val rows = entries.map { it.first }.toMutableList()
                entries.forEachIndexed { i, (row, address) ->
                    rows[i] = row.copy(
                        inputFieldModel = row.inputFieldModel.copy(
                            text = address?.description,
                            hasFocus = activeField == row.inputFieldModel.fieldType
                        )
                    )
                }
                entries.indices.forEach { entries[it] = entries[it].copy(first = rows[it]) }
                suggestionRows.value = rows
            },
            clearText = {
                activeField = ViaAddressFieldType(id)
                resetActiveField()
            }
        )
        return AddressInputFieldModel(
            inputFieldModel = field,
            action = IconModel(
                resourceId = com.ralvirex.taxibooker.lataxis.newcastle.R.drawable.ic_clear,
                onClick = RemoveAddressAction(this@AddressViewModel, ViaAddressFieldType(id))
            )
        )
    }

    /**
     * Null when activeField is pickup, destination, null or a via that is no longer in entries.
     */
    fun findActiveIndex(): Int? = entries.indexOfFirst {
        it.first.inputFieldModel.fieldType == activeField
    }.takeIf { it != -1 }

    /**
     * Example: two via rows with one chosen gives addresses of size 1 against 2 entries, so the
     * result is false. A null addresses list counts as 0, which matches a screen with no via rows.
     */
    fun isSelectionComplete(): Boolean {
        return currentRequest.pickupAddress?.coordinates != null
                && currentRequest.dropoffAddress?.coordinates != null
                && (currentRequest.addresses?.size  ?: 0) == entries.size
    }

    /**
     * A non-null previous becomes the active field; null starts the walk to the next empty field.
     * The pickup model is rebuilt inside a launched block, so it may update after destination, and
     * its add-via icon appears only when viaStatus is true.
     */
    fun onActiveFieldChanged(
        previous: AddressFieldType?
    ) {
        advanceActiveField(previous)
        updateToolbarButtons()
        viewModelScope.launch(block = ViasFeatureStatusLambda({ viaStatus ->
                pickupState.value = AddressInputFieldModel(
                    inputFieldModel = CouponInputModel(
                        text = pickupText,
                        hintText = StringResources.getString(this@AddressViewModel, com.ralvirex.taxibooker.lataxis.newcastle.R.string.addresses_screen_hint_pickup),
                        fieldType = EmptyAddressFieldType,
                        clearText = ClearPickupAction(this@AddressViewModel),
                        hasFocus = activeField == EmptyAddressFieldType,
                        queryChanges = PickupTextChangedHandler(this@AddressViewModel),
                        isFocusChanges = PickupFocusHandler(this@AddressViewModel)
                    ),
                    action = if (viaStatus) IconModel(
                        resourceId = com.ralvirex.taxibooker.lataxis.newcastle.R.drawable.ic_add,
                        onClick = AddViaReference(this@AddressViewModel)
                    ) else null
                )
            }, this@AddressViewModel))

        destinationState.value = AddressInputFieldModel(
            inputFieldModel = CouponInputModel(
                text = destinationText,
                hintText = StringResources.getString(this@AddressViewModel, com.ralvirex.taxibooker.lataxis.newcastle.R.string.addresses_screen_hint_destination),
                fieldType = DefaultAddressFieldType,
                clearText = ClearDestinationAction(this@AddressViewModel),
                hasFocus = activeField == DefaultAddressFieldType,
                queryChanges = DestinationTextChangedHandler(this@AddressViewModel),
                isFocusChanges = FocusDestinationHandler(this@AddressViewModel)
            )
        )
        viewModelScope.launch(Dispatchers.Default) {
            onPlaceSelected(UiAction.CreateFavourite())
        }

    }

    /**
     * The factory may return null for an item, and that item is dropped. Items are collected
     * through items::add, so the list that mapNotNull returns is not used.
     */
    fun List<AutoCompleteItem>.toTextItems(): ArrayList<AddressItem> {
        val items = ArrayList<AddressItem>()
        mapNotNull { fav ->
            AddressItemFactory.create(
                getApplication<Application>(),
                fav,
                ItemSelectedReference(this@AddressViewModel),
                AddFavouriteReference(this@AddressViewModel),
                if (fav is AutoCompleteFavourite && onFavouriteSelected != null) ActionsSelectedReference(this@AddressViewModel) else null
            )?.let(items::add)
        }
        return items
    }

    /**
     * Unlike fetchSuggestions there is no delay and no visibility 2, and it runs even when the
     * selection is complete.
     */
    fun refreshSuggestions(
        appendFavourites: Boolean
    ) {
        suggestionJob?.cancel()
        suggestionJob = viewModelScope.launch(Dispatchers.Default) {
            // An empty query asks for the default suggestions, with the saved places when
            // appendFavourites is set.
            fetchAddressSuggestions("", false, appendFavourites)
        }
    }

    /**
     * With null and a field active, focus moves to the next empty field through advanceActiveField
     * rather than being cleared.
     */
    fun setActiveField(location: AddressFieldType?) {
        if (activeField == location) return
        refreshSuggestions(false)
        advanceActiveField(location)
    }

    /**
     * Clears focus and every via row, then reloads the default suggestions with favourites.
     */
    fun resetSelection() {
        activeField = null
        refreshRows()
        entries.clear()
        suggestionRows.value = mutableListOf()
        refreshSuggestions(true)
    }

    // Without an explicit field, moves the focus to the next field after the current one that has no address yet.
    fun advanceActiveField(
        field: AddressFieldType?
    ) {
        if (field != null) {
            activeField = field
            return
        }
        // Order is pickup at 0, the via rows from 1 and destination last. For example, two vias
        // give [pickup, via1, via2, destination].
        val rows = buildList {
            add(pickupState.value)
            add(destinationState.value)
            addAll(1, entries.map { it.first })
        }

        // When no field is active, last is the final index, so the walk's first step wraps to
        // pickup.
        val last = when {
            // If the active field matches no row, indexOfFirst gives -1, so the walk starts at
            // pickup.
            activeField != null -> rows.indexOfFirst {
                it.inputFieldModel.fieldType == activeField
            }

            else -> rows.size - 1
        }
        var handled = false
        // The loop runs rows.size times, so every row is tried once.
        for (i in rows.indices) {
            if (handled) break
            // Example: 4 rows with via1 active (last 1) try index 2, 3, 0 and then 1 itself. If
            // every row already has an address, activeField stays as it was.
            val index = (i + 1 + last) % rows.size
            when {
                index == 0 -> {
                    if (currentRequest.pickupAddress != null) continue
                    activeField = EmptyAddressFieldType
                }

                // With no via rows, rows has two items, so index 1 is destination.
                index == rows.size - 1 -> {
                    if (currentRequest.dropoffAddress != null) continue
                    activeField = DefaultAddressFieldType
                }

                entries.size > 0 -> {
                    val viaIndex = index - 1
                    // A via row qualifies only while its address is null; its field type becomes
                    // active, or null if it is not an AddressFieldType.
                    if (viaIndex > entries.size - 1 || entries[viaIndex].second != null) continue
                    activeField = entries[viaIndex].first.inputFieldModel.fieldType as? AddressFieldType
                }

                else -> continue
            }
            handled = true
        }
        // Runs even when no field was found, so focus flags always match activeField.
        updateRowSelection()
    }

    /**
     * Changes only the shown text; dropoffAddress is left as it is.
     */
    fun setDestinationText(text: String) {
        destinationText = text
        destinationState.value = destinationState.value.copy(
            inputFieldModel = destinationState.value.inputFieldModel.copy(text = destinationText)
        )
        updateToolbarButtons()
    }

    /**
     * Pushes the stored texts, focus flags matching activeField and isAddressSet flags to every
     * field. Via rows show their chosen address's description, or null when none is chosen.
     */
    fun updateRowSelection() {
        pickupState.value = pickupState.value.let {
            it.copy(
                inputFieldModel = it.inputFieldModel.copy(
                    text = pickupText,
                    hasFocus = activeField == EmptyAddressFieldType
                ),
                isAddressSet = currentRequest.pickupAddress != null
            )
        }
        val rows = entries.map { (m, a) ->
            m.copy(
                inputFieldModel = m.inputFieldModel.copy(
                    text = a?.description,
                    hasFocus = activeField == m.inputFieldModel.fieldType

                )
            )
        }.toMutableList()

        entries.forEachIndexed { i, (m, a) ->
            rows[i] = m.copy(
                inputFieldModel = m.inputFieldModel.copy(
                    text = a?.description,
                    hasFocus = activeField == m.inputFieldModel.fieldType
                ),
                isAddressSet = a != null
            )
        }
        entries.indices.forEach { entries[it] = entries[it].copy(first = rows[it]) }
        suggestionRows.value = rows

        destinationState.value = destinationState.value.let {
            it.copy(
                inputFieldModel = it.inputFieldModel.copy(
                    text = destinationText,
                    hasFocus = activeField == DefaultAddressFieldType
                ),
                isAddressSet = currentRequest.dropoffAddress != null
            )
        }
    }

    /**
     * A plus-code pickup address takes the typed text as its description; other pickup addresses
     * keep theirs.
     */
    fun setPickupText(text: String) {
        pickupText = text
        currentRequest.pickupAddress?.let {
            if (it.isPlusCode) it.description = text
        }
        pickupState.value = pickupState.value.copy(
            inputFieldModel = pickupState.value.inputFieldModel.copy(text = pickupText)
        )
        updateToolbarButtons()
    }

    /**
     * The OK action is hidden only while the selection is incomplete and no action is shown. Once
     * shown it stays until resetToolbarMenu runs, and it is enabled only while the selection is
     * complete.
     */
    fun updateToolbarButtons() {
        val close = IconModel(
            resourceId = com.ralvirex.taxibooker.lataxis.newcastle.R.drawable.ic_arrow_left,
            onClick = ::requestDismiss
        )

        val ok = if (!isSelectionComplete() && toolbar.value?.toolbarAction == null) null
        else ActionableTextModel(
            text = StringResources.getString(this, com.ralvirex.taxibooker.lataxis.newcastle.R.string.generic_menu_ok),
            enabled = isSelectionComplete(),
            onClick = LaunchToolbarAction(this)
        )

        toolbar.postValue(
            ToolbarModel(
                toolbarAction = ok,
                toolbarNavigationIconModel = close
            )
        )
    }

    /**
     * Acts only when a via row is active; its text is updated later by syncRows or
     * updateRowSelection.
     */
    fun replaceSelectedAddress(address: DomainAddress) {
        findActiveIndex()?.let { i ->
            val (row) = entries[i]
            entries[i] = row to address
            currentRequest.addresses = entries.filter { it.second != null }.mapNotNull { it.second }
        }
    }

    /**
     * Resets each via row's text to its chosen address, or null when none is chosen, then
     * refreshes the toolbar for the new completeness.
     */
    fun syncRows() {
        val rows = entries.map { (m, a) ->
            m.copy(inputFieldModel = m.inputFieldModel.copy(text = a?.description))
        }.toMutableList()
        entries.forEachIndexed { i, (m, a) ->
            rows[i] = m.copy(inputFieldModel = m.inputFieldModel.copy(text = a?.description))
        }
        entries.indices.forEach { entries[it] = entries[it].copy(first = rows[it]) }
        suggestionRows.value = rows
        updateToolbarButtons()
    }

    /**
     * Each resume records the screen event and reloads the default suggestions with favourites.
     */
    override fun onResumed() {
        trackAsync(eventTracker, ScreenEvent.FINISHER)
        refreshSuggestions(true)
    }
}
