package onboarding2

import androidx.lifecycle.MutableLiveData

/** The onboarding screen's loader: shown while the coordinator checks the status (OnboardingActivity observes it). */
object AppProgressLoading {
    val visible = MutableLiveData(false)

    fun showProgressLoading() {
        visible.value = true
    }

    fun hideProgressLoading() {
        visible.value = false
    }
}
