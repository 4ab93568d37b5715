/*
 * A suspend step whose invoke body is empty, so awaiting it finishes at once.
 */
package app.di2

class DalleLorTripViewModelStepAlt {
    // No-op step.
    suspend operator fun invoke() {
    }
}
