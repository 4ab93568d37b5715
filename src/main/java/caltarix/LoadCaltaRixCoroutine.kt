/*
 * Builds a toolbar model and posts it to the view model's toolbar LiveData. It uses a formatted
 * title, a subtitle, and a back icon that calls requestDismiss.
 */
package caltarix

import com.ralvirex.taxibooker.lataxis.newcastle.R
import app.ui.components.ActionableTextModel
import app.ui.components.IconModel
import app.deliveryorder.model.ToolbarModel
import resources.StringResources
import text.formatTitle

internal suspend fun CaltaRixViewModel.loadCaltaRix() {
    val resultLiveData = toolbarLiveData
    val title = formatTitle(StringResources.getString(this, R.string.flight_tracker_title))
    val subtitle = StringResources.getString(this, R.string.flight_tracker_subtitle)
    val icon = IconModel(R.drawable.ic_arrow_left, onClick = this::requestDismiss)
    // The skip action is offered only when skipping is available and a skip callback is set;
    // otherwise the toolbar gets null.
    val skipData = if (skipAvailability.isAvailable() && skipCallback != null) {
        ActionableTextModel(
            StringResources.getString(
                this,
                R.string.flight_tracker_skip
            ),
            true,
            this::requestSkip
        )
    } else {
        null
    }

    // postValue lets this run off the main thread, and LiveData delivers the value on the main
    // thread.
    resultLiveData.postValue(
        ToolbarModel(
            title,
            subtitle,
            icon,
            skipData
        )
    )
}
