/*
 * Holds the tooltip sheet's state as four LiveData fields, which subclasses shape through the
 * build hooks. refreshState computes the title, details and subtitle once and posts them. It also
 * posts an OK button whose click calls requestDismiss. requestDismiss forwards to the injected
 * handler.
 */
package tooltip

import android.app.Application
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.MutableLiveData
import app.booking.navigation.DismissHandler
import app.ui.components.IconModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel
import app.deliveryorder.model.ButtonState
import app.extensions.getString

internal abstract class CancellationReasonViewModel(application: Application, onDismiss: DismissHandler) :
    BaseViewModel(application) {

    /**
     * The DismissHandler is held as a plain function, and requestDismiss invokes it.
     */
    val onDismiss: () -> Unit = onDismiss

    val title = MutableLiveData<String>()
    val details = MutableLiveData<IconModel?>()
    val subtitle = MutableLiveData<AnnotatedString>()
    val okButtonState = MutableLiveData<ButtonState>()

    /**
     * Returning null leaves the row in TooltipContent without an icon.
     */
    open fun buildDetails(): IconModel? = null

    abstract fun buildTitle(): String

    abstract fun buildSubtitle(): AnnotatedString

    /**
     * postValue works from any thread, and values reach observers later on the main thread. If
     * this is called twice in quick succession, observers may see only the last value for each
     * field.
     */
    fun refreshState() {
        title.postValue(buildTitle())
        details.postValue(buildDetails())
        subtitle.postValue(buildSubtitle())
        okButtonState.postValue(
            ButtonState(
                text = getString(R.string.generic_menu_ok),
                onClick = ::requestDismiss
            )
        )
    }

    override fun requestDismiss() {
        onDismiss()
    }
}
