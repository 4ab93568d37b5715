/*
 * Base view model for web payment screens: subclasses supply the page and redirect URLs, and
 * WebScreen observes webState for its toolbar.
 */
package app.payment.web

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.deliveryorder.model.ToolbarModel
import com.ralvirex.taxibooker.lataxis.newcastle.R
import com.belronex.passengerapp.presentation.base.BaseViewModel

abstract class WebScreenViewModel(application: Application, private val onBack: () -> Unit) : BaseViewModel(application) {
    val webState: MutableLiveData<ToolbarModel> = MutableLiveData()
    val title: MutableLiveData<String> = MutableLiveData()

    open val backgroundColor: Int
        get() = R.color.colorSurface

    abstract val url: String

    abstract val redirectUrl: String

    /**
     * Final, so no subclass can avoid calling the onBack callback given at construction.
     */
    final override fun requestDismiss() {
        onBack.invoke()
    }
}
