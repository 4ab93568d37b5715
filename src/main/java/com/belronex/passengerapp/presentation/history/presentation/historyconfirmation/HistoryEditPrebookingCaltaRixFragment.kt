/*
 * Binds the BaseCaltaRixFragment base to SelriTecViewModel and adds no behaviour of its own.
 */
package com.belronex.passengerapp.presentation.history.presentation.historyconfirmation

import selritec.BaseCaltaRixFragment
import app.selritec.SelriTecViewModel

class HistoryEditPrebookingCaltaRixFragment : BaseCaltaRixFragment<SelriTecViewModel>(SelriTecViewModel::class.java)
