/*
 * A rating fragment that declares no members and relies on BaseElnoViaFragment with
 * ElnoViaRatingViewModel.
 */
package com.belronex.passengerapp.presentation.screens.rating

import rating.BaseElnoViaFragment
import rating.ElnoViaRatingViewModel

class ElnoViaRatingFragment : BaseElnoViaFragment<ElnoViaRatingViewModel>(ElnoViaRatingViewModel::class.java)
