package app.network

import app.intent.Flow

/**
 * Targets are fully qualified class-name strings, so renaming or moving an activity is not caught
 * at compile time.
 */
object NavigationFlows {
    val bookingActivity = Flow("com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity", true, true)
    /**
     * bookingActivityAlt and bookingActivitySecond use identical arguments but are separate
     * instances, so identity checks tell them apart.
     */
    val bookingActivityAlt = Flow(false, "com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity", 6)
    val bookingActivitySecond = Flow(false, "com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity", 6)
    val profileActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.profile.presentation.ProfileActivity", 6)
    val managePaymentMethodsFlowActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.payments.presentation.ManagePaymentMethodsFlowActivity", 6)
    val addCardFlowActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.payments.presentation.AddCardFlowActivity", 6)
    val historyActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.history.presentation.HistoryActivity", 6)
    val loginActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.login.LoginActivity", 2)
    /**
     * Same class as loginActivity; only the first argument differs.
     */
    val loginActivitySecond = Flow(true, "com.belronex.passengerapp.presentation.screens.login.LoginActivity", 2)
    val onboardingActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.onboarding.OnboardingActivity", 6)
    val aboutActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.menu.about.presentation.AboutActivity", 6)
    val tipsActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.tips.presentation.TipsActivity", 6)
    val manageFavouritesFlowActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.favourites.presentation.ManageFavouritesFlowActivity", 6)
    val addFavouriteFlowActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.favourites.presentation.AddFavouriteFlowActivity", 6)
    val settingsActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.settings.SettingsActivity", 6)
    val manageCouponsFlowActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.coupon.presentation.ManageCouponsFlowActivity", 6)
    val questionsFlowActivity = Flow(false, "com.belronex.passengerapp.presentation.screens.questions.presentation.QuestionsFlowActivity", 6)
}
