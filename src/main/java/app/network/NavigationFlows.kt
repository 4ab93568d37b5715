/*
 * Keeps one shared set of Flow values, each built from a fully qualified activity class name, and
 * exposes alias properties that point to those same objects instead of building new ones. Because
 * an alias holds the same instance, main, home and bookingActivity are one object, while
 * bookingActivityAlt and bookingActivitySecond are two separately built objects from the same
 * name.
 */
package app.network

import app.intent.Flow

object NavigationFlows {
    /**
     * Only this entry passes two Boolean arguments positionally; the others leave those parameters
     * at their defaults, and the login entries set clearTask by name.
     */
    val bookingActivity = Flow("com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity", true, true)
    val bookingActivityAlt = Flow("com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity")
    val bookingActivitySecond = Flow("com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity")
    val profileActivity = Flow("com.belronex.passengerapp.presentation.screens.profile.presentation.ProfileActivity")
    val managePaymentMethodsFlowActivity = Flow("com.belronex.passengerapp.presentation.screens.payments.presentation.ManagePaymentMethodsFlowActivity")
    val addCardFlowActivity = Flow("com.belronex.passengerapp.presentation.screens.payments.presentation.AddCardFlowActivity")
    val historyActivity = Flow("com.belronex.passengerapp.presentation.screens.history.presentation.HistoryActivity")
    val loginActivity = Flow("com.belronex.passengerapp.presentation.screens.login.LoginActivity", clearTask = false)
    /**
     * Same class as loginActivity; only clearTask differs.
     */
    val loginActivitySecond = Flow("com.belronex.passengerapp.presentation.screens.login.LoginActivity", clearTask = true)
    val onboardingActivity = Flow("com.belronex.passengerapp.presentation.screens.onboarding.OnboardingActivity")
    val aboutActivity = Flow("com.belronex.passengerapp.presentation.screens.menu.about.presentation.AboutActivity")
    val tipsActivity = Flow("com.belronex.passengerapp.presentation.screens.tips.presentation.TipsActivity")
    val manageFavouritesFlowActivity = Flow("com.belronex.passengerapp.presentation.screens.favourites.presentation.ManageFavouritesFlowActivity")
    val addFavouriteFlowActivity = Flow("com.belronex.passengerapp.presentation.screens.favourites.presentation.AddFavouriteFlowActivity")
    val settingsActivity = Flow("com.belronex.passengerapp.presentation.screens.settings.SettingsActivity")
    val manageCouponsFlowActivity = Flow("com.belronex.passengerapp.presentation.screens.coupon.presentation.ManageCouponsFlowActivity")
    val questionsFlowActivity = Flow("com.belronex.passengerapp.presentation.screens.questions.presentation.QuestionsFlowActivity")

    // The names the callers use for these flows.
    val main = bookingActivity
    /**
     * Object properties initialize top to bottom, so each alias must stay below the flow it
     * copies; moved above it, the alias would read null during initialization.
     */
    val home = bookingActivity
    val mainFlow = addFavouriteFlowActivity
    val altFlow = addFavouriteFlowActivity
    val primary = loginActivitySecond
    val secondary = loginActivity
    /**
     * primaryFlow() returns loginActivitySecond and secondaryFlow() returns loginActivity, through
     * the primary and secondary aliases.
     */
    fun primaryFlow() = primary
    fun secondaryFlow() = secondary
    val tipFlow = tipsActivity
    val placeBooking = manageFavouritesFlowActivity
    // The menu's entries (support.SupportActions).
    val sendEvent = manageCouponsFlowActivity
    val trackFlow = historyActivity
    /**
     * help, faq and contact all resolve to the one questionsFlowActivity object, as terms and
     * privacy do to aboutActivity.
     */
    val help = questionsFlowActivity
    val faq = questionsFlowActivity
    val contact = questionsFlowActivity
    val terms = aboutActivity
    val privacy = aboutActivity
    val cancellationReasons = bookingActivityAlt
}
