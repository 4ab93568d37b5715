/*
 * Declares the onboarding flow's operations: status-driven start, forward and back steps, overlay
 * hiding, main launch.
 */
package onboarding2

import app.intent.ActionHandler

interface OnboardingFlowCoordinator : ActionHandler {
    suspend fun start()
    fun navigateToMain()
    fun hideOverlay()
    suspend fun onStepCompleted()
    fun goBack()
}
