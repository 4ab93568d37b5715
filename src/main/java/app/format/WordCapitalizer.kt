package app.format

import shared.ConfigHolder
import java.util.Locale

/**
 * Maps one word to a capitalised form: first letter upper, rest lower. Words of length 0 or 1 are
 * only lowercased, so "A" becomes "a".
 */
class WordCapitalizer(val helper: ConfigHolder) : (String) -> String {

    override fun invoke(word: String): String {

        var firstLetterIsCapital = false
        var firstLetterIsNumber = false

        // if length is greater than 1 then set boolean flags
        if (word.length > 1) {
            // Check if first character is a letter followed by a non-letter, in which case we leave the word as it is
            firstLetterIsCapital = (word[0].isLetter() && !word[1].isLetter())
            // Any non-letter first character, such as a digit or quote, leaves the word untouched,
            // e.g. "007" or "'tis".
            firstLetterIsNumber = (!word[0].isLetter())
        }



        var boldString = word

        if (boldString.length > 1) {
            // if the word starts with a non-letter, such as a number, then we stop uppercase of first letter
            // For example 007 stays 007
            if (!firstLetterIsCapital && !firstLetterIsNumber) {
                // Locale.ROOT keeps case mapping independent of device locale, e.g. "istanbul"
                // gives "Istanbul" even on a Turkish device.
                boldString = boldString.substring(0, 1).uppercase(Locale.ROOT) + boldString.substring(1).lowercase(Locale.ROOT)
            }
        } else {
            boldString = boldString.lowercase(Locale.ROOT)
        }



        return boldString
    }
}
