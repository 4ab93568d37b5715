/*
 * Names the activity class to launch, plus its clear-top and clear-task options.
 */
package app.intent

data class Flow(
    val className: String,
    val clearTop: Boolean = false,
    val clearTask: Boolean = false
)
