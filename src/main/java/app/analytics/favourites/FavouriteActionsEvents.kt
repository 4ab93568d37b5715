/*
 * Nine singleton events, three actions by three favourite kinds, all on the screen name
 * favourite_actions, each name built as favourite_actions_, the action, then the kind.
 */
package app.analytics.favourites

import analytics.AnalyticsEvent

/** The favourite actions sheet's events: edit, delete and the confirmed delete, for a home, work or custom favourite. */
object FavouriteEditHomeEvent : AnalyticsEvent("favourite_actions_edit_home", screenName = "favourite_actions")
object FavouriteEditWorkEvent : AnalyticsEvent("favourite_actions_edit_work", screenName = "favourite_actions")
object FavouriteEditCustomEvent : AnalyticsEvent("favourite_actions_edit_custom", screenName = "favourite_actions")
/**
 * A delete tap and its confirmation are separate events, so the two can be counted apart.
 */
object FavouriteDeleteHomeEvent : AnalyticsEvent("favourite_actions_delete_home", screenName = "favourite_actions")
object FavouriteDeleteWorkEvent : AnalyticsEvent("favourite_actions_delete_work", screenName = "favourite_actions")
object FavouriteDeleteCustomEvent : AnalyticsEvent("favourite_actions_delete_custom", screenName = "favourite_actions")
/**
 * Each confirm event pairs with the delete event of the same kind, its name adding confirm_ before
 * delete.
 */
object FavouriteConfirmDeleteHomeEvent : AnalyticsEvent("favourite_actions_confirm_delete_home", screenName = "favourite_actions")
object FavouriteConfirmDeleteWorkEvent : AnalyticsEvent("favourite_actions_confirm_delete_work", screenName = "favourite_actions")
object FavouriteConfirmDeleteCustomEvent : AnalyticsEvent("favourite_actions_confirm_delete_custom", screenName = "favourite_actions")
