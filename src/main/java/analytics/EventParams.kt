/*
 * Base holder that maps analytics parameter names to values of any type, including null.
 */
package analytics

open class EventParams(val values: Map<String, Any?>)
