/*
 * A dialog fragment that declares no members, so all its behaviour comes from BaseDialogFragment
 * with PlayStoreRatingViewModel.
 */
package com.belronex.passengerapp.presentation.screens.rating

import rating.BaseDialogFragment
import rating.PlayStoreRatingViewModel

class BookingPlayStoreRatingDialogFragment : BaseDialogFragment<PlayStoreRatingViewModel>(PlayStoreRatingViewModel::class.java)
