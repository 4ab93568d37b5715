/*
 * Contract for showing a short text message to the user.
 */
package app.intent

interface ToastPresenter {
    fun showToast(message: String)
}
