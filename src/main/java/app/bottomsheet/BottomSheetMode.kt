package app.bottomsheet

/** The step that the home screen's sheet shows. */
enum class BottomSheetMode { Pickup }
