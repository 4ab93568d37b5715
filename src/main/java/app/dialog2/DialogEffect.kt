/*
 * Closed set of dialog outcomes that carry no data; a when over DialogEffect that lists all six
 * objects needs no else branch.
 */
package app.dialog2

sealed class DialogEffect {
    object DismissEffect : DialogEffect()

    object ConfirmEffect : DialogEffect()

    object RetryEffect : DialogEffect()

    object CancelEffect : DialogEffect()

    object CloseEffect : DialogEffect()

    object BackEffect : DialogEffect()
}
