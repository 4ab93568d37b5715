package app.analytics.favourites

import analytics.AnalyticsEvent

/** The home place was chosen in the address search. */
object CreateHomeFavouriteEvent : AnalyticsEvent("address_search_home_selected", screenName = "address_search")

/** The work place was chosen in the address search. */
object CreateWorkFavouriteEvent : AnalyticsEvent("address_search_work_selected", screenName = "address_search")

/** A custom saved place was chosen in the address search. */
object CreateCustomFavouriteEvent : AnalyticsEvent("address_search_custom_selected", screenName = "address_search")
