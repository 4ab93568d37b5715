/*
 * Holds three display strings, each defaulting to empty, and compares, hashes and prints them by
 * value through hand-written overrides.
 */
package app.network

class FormattedDisplayText(
    val displayValue: String = "",  // the value which should eventually be displayed on the UI
    val contentDescriptorValue: String = "",
    val textToFormatWithinDisplayValue: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A Kotlin class is final unless declared open, so only FormattedDisplayText instances
        // pass this check, after which other is smart-cast.
        if (other !is FormattedDisplayText) return false

        val that = other

        if (displayValue != that.displayValue) return false
        if (contentDescriptorValue != that.contentDescriptorValue) return false
        if (textToFormatWithinDisplayValue != that.textToFormatWithinDisplayValue) return false

        return true
    }

    /**
     * Mixes the same three fields that equals compares, so equal objects hash equally; a new field
     * must go into both methods.
     */
    override fun hashCode(): Int {
        var result = displayValue.hashCode()
        result = 31 * result + contentDescriptorValue.hashCode()
        result = 31 * result + textToFormatWithinDisplayValue.hashCode()

        return result
    }

    override fun toString(): String {
        return "FormattedDisplayTextWrapper(" +
                "displayValue=" + displayValue +
                ", contentDescriptorValue=" + contentDescriptorValue +
                ", textToFormatWithinDisplayValue=" + textToFormatWithinDisplayValue +
                ')'
    }
}
