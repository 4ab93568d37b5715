/*
 * Clears the saved booking time by passing null to saveDate.
 */
package app.prebooking.datetime

internal suspend fun resetTimeSuspend(viewModel: DateViewModel) {
    viewModel.saveDate(null)
}
