/*
 * Holds one booking's rating state and its submission. The rating, isSubmitting and the comment in
 * formState feed updateButtonState, whose button calls submitRating, which hands off to sendRating
 * on a background coroutine. Dismissing checks the store prompt first when a rating exists.
 */
package rating

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cylania.RequestCylaNiaUseCaseImpl
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.FeedbackOption
import app.deliveryorder.model.RatingState
import app.extensions.getString
import app.fetch.ObservableSource
import booking.Booking2
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import domain.rating.CreateBookingRatingUseCase
import domain.rating.CreateBookingRatingUseCaseImpl
import feedback.GetFeedbackOptionsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rating.feedback.RatingFeedbackFetcher
import rating.feedback.RatingFeedbackFetcherImpl
import ratingprompt.RatingPromptRepository
import ratingprompt.RatingPromptRepositoryImpl
import result.DataResult
import app.network.safeLet

/**
 * A finished ride's rating: its booking (loadBooking), the stars, a comment and the fleet's feedback choices, sent
 * with the booking's id. Then the ride tracking ends (ratingDismissedRef, refreshRef), and a rating above three stars
 * may ask for the store rating (storeRatingPromptHandler) where the prompt repository says so.
 */
abstract class RatingViewModel2(application:Application, createBookingRatingUseCase:CreateBookingRatingUseCaseImpl, getFeedbackOptionsUseCase:GetFeedbackOptionsUseCase, ratingPromptRepository:RatingPromptRepositoryImpl, ratingFeedbackFetcher:RatingFeedbackFetcherImpl, requestCylaNiaUseCase:RequestCylaNiaUseCaseImpl, ratingDismissedRef:suspend () -> Any?, refreshRef:suspend () -> Any?, storeRatingPromptHandler:suspend () -> Any?):BaseViewModel(application) {
    
    /**
     * Stays null until loadBooking succeeds, and while it is null submitRating sends nothing.
     */
    var booking:Booking2? = null
    
    /**
     * onFeedbackSelected replaces this list and submitRating reads the selections from it;
     * feedbackItems publishes the same list.
     */
    var feedbackOptions:List<FeedbackOption>? = null
    
    val ratingRepository:CreateBookingRatingUseCase = createBookingRatingUseCase
    
    val ratingValidator:GetFeedbackOptionsUseCase = getFeedbackOptionsUseCase
    
    val bookingEligibility:RatingPromptRepository = ratingPromptRepository
    
    val bookingLookup:RatingFeedbackFetcher = ratingFeedbackFetcher
    
    val ratingStoreChannel:ObservableSource<Booking2> = requestCylaNiaUseCase
    
    val onClose:suspend () -> Any? = ratingDismissedRef
    
    val onRatingStored:suspend () -> Any? = refreshRef
    
    /**
     * requestStoreRating calls this only when the prompt repository answers Success with true.
     */
    val onRatingSkipped:suspend () -> Any? = storeRatingPromptHandler
    
    val isSubmitting:MutableLiveData<Boolean> = MutableLiveData(false)
    
    val errorMessage:MutableLiveData<String?> = MutableLiveData()
    
    val rating:MutableLiveData<RatingState> = MutableLiveData()
    
    val feedbackItems:MutableLiveData<List<FeedbackOption>?> = MutableLiveData()
    
    /**
     * This is Compose state rather than LiveData, so it is not a source of buttonState. Comment
     * changes reach the button only through the onValueChange set in load.
     */
    val formState:MutableState<CouponInputModel> = mutableStateOf(CouponInputModel())
    
    val buttonState:MediatorLiveData<ButtonState> = MediatorLiveData<ButtonState>().apply {
        addSource(isSubmitting) { updateButtonState() }
        addSource(rating) { updateButtonState() }
    }

    suspend fun requestStoreRating() {
        clearError()
        // The stars are truncated, so 4.5 is sent as 4, and 0 is sent when no state exists.
        val ratingValue = rating.value?.rating?.toInt() ?: 0
        val result = bookingEligibility.shouldShowRatingPrompt(ratingValue)
        if (result is DataResult.Success) {
            if (result.data) {
                onRatingSkipped()
            }
        }
    }

    /**
     * This runs on a background coroutine, so the caller returns before onClose. onClose runs even
     * when no rating state exists.
     */
    final override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.Default) {
            if (rating.value != null) {
                requestStoreRating()
            }
            onClose()
        }
    }

    fun updateButtonState() {
        val text = getString(R.string.generic_menu_submit)
        val ratingValue = rating.value?.rating
        val comment = formState.value.text
        val isValid = ratingValidator.isValid(comment, ratingValue)
        val submitting = isSubmitting.value ?: false
        // This posts rather than sets, so a read straight after this call may still return the
        // previous button.
        buttonState.postValue(ButtonState(text = text, isLoading = submitting, enabled = isValid, onClick = this::submitRating))
    }

    fun submitRating() {
        showLoading()
        val bookingId = booking?.id
        val ratingValue = rating.value?.rating
        safeLet(bookingId, ratingValue) { id, value ->
            val selectedFeedbackIds = feedbackOptions.orEmpty().filter { it.isSelected }.map { it.id }
            viewModelScope.launch(Dispatchers.Default) {
                sendRating(id, value, formState.value.text.orEmpty(), selectedFeedbackIds, "")
            }
        }
    }

    /**
     * A second call with the same id unselects the option again. With no options loaded, null is
     * stored and posted.
     */
    fun onFeedbackSelected(id:String) {
        val updated = feedbackOptions?.map { option ->
            if (id == option.id) option.copy(isSelected = !option.isSelected) else option
        }
        feedbackOptions = updated
        feedbackItems.postValue(updated)
    }

    abstract suspend fun loadBooking(): DataResult<Booking2>

    /** The rating is being sent. */
    abstract fun showLoading()

    /** The screen is shown. */
    abstract fun hideLoading()

    /** The store rating is asked for. */
    abstract fun clearError()

    /**
     * sendRating calls this when createRating returns Failure.
     */
    abstract fun showError()

    /**
     * sendRating calls this when createRating returns Idle, after the booking has been passed to
     * ratingStoreChannel.
     */
    abstract fun closeRating()
}
