/*
 * A suspend step whose invoke body is empty, so calling it does nothing.
 */
package app.di2

class DalleLorTripViewModelStep {
    // No-op step.
    suspend operator fun invoke() {
    }
}
