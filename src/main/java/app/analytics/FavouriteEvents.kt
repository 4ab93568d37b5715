/*
 * Five singleton events under one screen name, favourites: the list viewed, and a tap on a home,
 * work, custom or add entry.
 */
package app.analytics

import analytics.AnalyticsEvent

/** The favourites list's analytics events. */
object FavouritesScreenViewedEvent : AnalyticsEvent(name = "favourites_viewed", screenName = "favourites")
/**
 * Each favourite kind is told apart by its own event name.
 */
object FavouriteHomeSelectedEvent : AnalyticsEvent(name = "favourite_home_selected", screenName = "favourites")
object FavouriteWorkSelectedEvent : AnalyticsEvent(name = "favourite_work_selected", screenName = "favourites")
object FavouriteCustomSelectedEvent : AnalyticsEvent(name = "favourite_custom_selected", screenName = "favourites")
object FavouriteAddSelectedEvent : AnalyticsEvent(name = "favourite_add_selected", screenName = "favourites")
