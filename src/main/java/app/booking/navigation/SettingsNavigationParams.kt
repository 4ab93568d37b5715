package app.booking.navigation

/** The settings flow's navigator handling the action its screen was launched with (SettingsNavigatorImpl.handleAction). */
typealias SettingsNavigationParams = NavigationParams
