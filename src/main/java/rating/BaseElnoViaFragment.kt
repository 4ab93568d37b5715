package rating

/** The rating screens' base under the names their fragments give it: the rating bottom sheet. */
typealias BaseElnoViaFragment<T> = RatingBottomSheetFragment<T>

typealias BaseRatingFragment<T> = RatingBottomSheetFragment<T>

/** The store rating prompt's base under the name its fragment gives it. */
typealias BaseDialogFragment<T> = RatingDialogFragment<T>
