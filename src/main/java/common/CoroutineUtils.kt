package common

object CoroutineUtils {
    /** [text] without its spaces (a card number as the form groups it). */
    fun stripSpaces(text: String): String = text.replace(" ", "")
}
