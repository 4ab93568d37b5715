package com.belronex.core.presentation

import android.os.Parcelable

/**
 * Which address field of a booking a screen works on (the pickup, the destination, a via); passed
 * between screens in their arguments.
 */
interface AddressFieldType : Parcelable
