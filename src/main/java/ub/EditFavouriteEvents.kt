/*
 * Declares the edit-favourite screen's analytics events as singletons, each giving AnalyticsEvent
 * a fixed name and the shared screen name.
 */
package ub

import analytics.AnalyticsEvent

/** The edit-favourite screen's analytics events. */
object EditFavouriteViewedEvent : AnalyticsEvent(name = "edit_favourite_viewed", screenName = "edit_favourite")
object DeleteFavouriteSelectedEvent : AnalyticsEvent(name = "edit_favourite_delete_selected", screenName = "edit_favourite")
/**
 * Each kind of deleted favourite has its own event, so the kind is told by the event name alone.
 */
object DeleteHomeFavouriteEvent : AnalyticsEvent(name = "edit_favourite_home_deleted", screenName = "edit_favourite")
object DeleteWorkFavouriteEvent : AnalyticsEvent(name = "edit_favourite_work_deleted", screenName = "edit_favourite")
object DeleteCustomFavouriteEvent : AnalyticsEvent(name = "edit_favourite_custom_deleted", screenName = "edit_favourite")
