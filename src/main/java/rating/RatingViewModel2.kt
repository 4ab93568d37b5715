package rating

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.deliveryorder.model.ButtonState
import app.deliveryorder.model.CouponInputModel
import app.deliveryorder.model.FeedbackOption
import app.deliveryorder.model.RatingState
import booking.Booking2
import channel.RatingStoreChannel
import com.belronex.passengerapp.presentation.base.BaseViewModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import common.RatingValidatorImpl
import eligibility.BookingEligibility
import eligibility.BookingEligibilityImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lookup.BookingLookup
import lookup.BookingLookupImpl
import ratingusecase.CreateRatingUseCase
import ratingusecase.CreateRatingUseCaseImpl
import resources.getString
import result.DataResult
import storage.RatingStoreChannelImpl
import util.safeLet
import validation.RatingValidator

abstract class RatingViewModel2(application:Application, ratingRepository:CreateRatingUseCaseImpl, ratingValidator:RatingValidatorImpl, bookingEligibility:BookingEligibilityImpl, bookingLookup:BookingLookupImpl, ratingStoreChannel:RatingStoreChannelImpl, onClose:suspend () -> Unit, onRatingStored:suspend () -> Unit, onRatingSkipped:suspend () -> Unit):BaseViewModel(application) {
    
    var booking:Booking2? = null
    
    var feedbackOptions:List<FeedbackOption>? = null
    
    val ratingRepository:CreateRatingUseCase = ratingRepository
    
    val ratingValidator:RatingValidator = ratingValidator
    
    val bookingEligibility:BookingEligibility = bookingEligibility
    
    val bookingLookup:BookingLookup = bookingLookup
    
    val ratingStoreChannel:RatingStoreChannel<Booking2> = ratingStoreChannel
    
    val onClose:suspend () -> Unit = onClose
    
    val onRatingStored:suspend () -> Unit = onRatingStored
    
    val onRatingSkipped:suspend () -> Unit = onRatingSkipped
    
    val isSubmitting:MutableLiveData<Boolean> = MutableLiveData(false)
    
    val errorMessage:MutableLiveData<String?> = MutableLiveData()
    
    val rating:MutableLiveData<RatingState> = MutableLiveData()
    
    val feedbackItems:MutableLiveData<List<FeedbackOption>?> = MutableLiveData()
    
    val formState:MutableState<CouponInputModel> = mutableStateOf(CouponInputModel())
    
    /**
     * The button is recomputed when submitting or rating changes. Comment edits trigger it
     * directly through the form's onValueChange.
     */
    val buttonState:MediatorLiveData<ButtonState> = MediatorLiveData<ButtonState>().apply {
        addSource(isSubmitting) { updateButtonState() }
        addSource(rating) { updateButtonState() }
    }

    suspend fun requestStoreRating() {
        onStoreRatingRequested()
        // Fractional ratings are truncated, so 4.5 gives 4. A missing rating counts as 0.
        val ratingValue = rating.value?.rating?.toInt() ?: 0
        val result = bookingEligibility(ratingValue)
        if (result is DataResult.Success) {
            // onRatingSkipped runs only when eligibility succeeds and returns true.
            if (result.data) {
                onRatingSkipped()
            }
        }
    }

    final override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.Default) {
            // A rating is posted in load, so this usually requests the store prompt before
            // closing.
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
        // A submitting value not yet set reads as false.
        val submitting = isSubmitting.value ?: false
        // postValue is used because this is also called from background coroutines.
        buttonState.postValue(ButtonState(text = text, isLoading = submitting, isEnabled = isValid, onClick = this::submitRating))
    }

    fun submitRating() {
        onSubmitRating()
        val bookingId = booking?.id
        val ratingValue = rating.value?.rating
        // Nothing is sent if the booking or rating is missing.
        safeLet(bookingId, ratingValue) { id, value ->
            val selectedFeedbackIds = feedbackOptions.orEmpty().filter { it.isSelected }.map { it.id }
            viewModelScope.launch(Dispatchers.Default) {
                // The empty string fills the details argument.
                sendRating(id, value, formState.value.text, selectedFeedbackIds, "")
            }
        }
    }

    fun onFeedbackSelected(id:String) {
        // Toggles only the matching option. Before the options load, this posts null.
        val updated = feedbackOptions?.map { option ->
            if (id == option.id) option.copy(isSelected = !option.isSelected) else option
        }
        feedbackOptions = updated
        feedbackItems.postValue(updated)
    }

    abstract suspend fun loadBooking(): DataResult<Booking2>

    abstract fun onSubmitRating()

    abstract fun onSkipRating()

    abstract fun onStoreRatingRequested()

    abstract fun showError()

    abstract fun closeRating()
}
