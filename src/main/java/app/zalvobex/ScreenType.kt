package app.zalvobex

/** The assigning-driver screen's two forms: the short wait (its progress) and the long wait (the trip). */
enum class ScreenType { SHORT_WAIT_SCREEN, LONG_WAIT_SCREEN }
