package app.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits 200 ms, then makes the request on the text field.
class TextFieldFocusEffect(
    private val focusRequester: h0.d_2
) : suspend (CoroutineScope) -> Unit {

    /**
     * The 200 ms delay lets the field be laid out before the request is made.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        focusRequester.a(null)
    }
}
