/*
 * Passes each activity result, after the base fragment handles it, to the view model's onRedirect
 * with its request code and intent.
 */
package app.addcard

import android.content.Intent
import carddetails.BaseViewModelFragment

abstract class AddCardBaseFragment<T : AddCardViewModel>(
    viewModelClass: Class<T>
) : BaseViewModelFragment<T>(viewModelClass) {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onRedirect(requestCode, data)
    }
}
