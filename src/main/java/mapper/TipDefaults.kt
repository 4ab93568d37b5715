package mapper

import com.belronex.core.domain.model.monetary.DomainMonetaryAmount

object TipDefaults {
    /** No default tip when the user's settings give none. */
    val DEFAULT: DomainMonetaryAmount? = null
}
