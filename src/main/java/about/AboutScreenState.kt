/*
 * Immutable UI state for the About screen: just the version text.
 */
package about

data class AboutScreenState(
    val appVersion: String = "")
