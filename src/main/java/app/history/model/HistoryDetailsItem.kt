/*
 * Open base for a history detail row: a value string, an optional title and an optional type.
 */
package app.history.model

open class HistoryDetailsItem (
    open val value: String,
    open val title: String?,
    open val type: HistoryDetailsType?
)
