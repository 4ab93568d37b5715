/*
 * Aliases Kotlin's Unit under a name in the au package.
 */
package au

typealias Unit = kotlin.Unit
