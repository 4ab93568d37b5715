package app.di2

import app.intent.SearchScreen

/**
 * Suspend wrapper forwarding to SearchScreen.updateElnoViaStep with no arguments.
 */
class UpdateElnoViaStepAdapter(private val screen: SearchScreen) : suspend () -> Unit {
    override suspend fun invoke() {
        screen.updateElnoViaStep()
    }
}
