package com.belronex.passengerapp.presentation.screens.bookingactivity

import android.os.Bundle
import app.booking3.BookingViewModel
import com.belronex.passengerapp.presentation.base.BaseActivity
import com.ralvirex.taxibooker.lataxis.newcastle.R

/**
 * The home screen: the map, and over it the bottom sheet whose nav host shows the booking steps.
 */
class BookingActivity : BaseActivity<BookingViewModel>(BookingViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking)
    }
}
