/*
 * Forwards Snackbar callbacks to SnackbarConfig. Override b calls onShown, and override a turns
 * event codes 0 and 1 into USER_DISMISSED and any other code, such as 2, into APP_DISMISSED. Each
 * callback is skipped when it is null.
 */
package app.ui.feedback

import com.google.android.material.snackbar.Snackbar

class SnackbarCallbackAdapter(private val config: SnackbarConfig) : Snackbar.a_2() {

    override fun a(event: Int, snackbar: Snackbar?) {
        config.onDismissed?.invoke(
            if (event == 0 || event == 1) {
                SnackbarConfig.DismissReason.USER_DISMISSED
            } else {
                SnackbarConfig.DismissReason.APP_DISMISSED
            }
        )
    }

    override fun b(snackbar: Snackbar?) {
        config.onShown?.invoke()
    }
}
