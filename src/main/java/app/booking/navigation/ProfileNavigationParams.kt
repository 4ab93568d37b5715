package app.booking.navigation

/** The profile flow's navigator handling the action its screen was launched with (ProfileNavigatorImpl.handleAction). */
typealias ProfileNavigationParams = NavigationParams
