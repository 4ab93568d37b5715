/*
 * Holds a URL string paired with an optional icon URL.
 */
package config

data class DomainUrlConfiguration(val url: String, val iconUrl: String?)
