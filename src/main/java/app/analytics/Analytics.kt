package app.analytics

import java.util.Locale

/** The card form's report of the countries it offers. */
fun interface Analytics {
    fun countrySortedAndFiltered(countries: List<Locale>)
}
