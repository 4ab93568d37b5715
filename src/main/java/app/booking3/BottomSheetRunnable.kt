/*
 * Adjusts the booking activity's bottom sheet container when run on the UI thread. Action 0
 * changes the container's height through its layout params. Any other action, such as the 1 that
 * BackStackListener passes, sets or removes the background depending on whether the current
 * fragment allows the sheet.
 */
package app.booking3

import android.content.res.ColorStateList
import com.ralvirex.taxibooker.lataxis.newcastle.R as AppR
import com.belronex.passengerapp.presentation.screens.bookingactivity.BookingActivity
import com.google.android.material.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import resources.StringResources

internal class BottomSheetRunnable(
    private val activity: BookingActivity,
    private val action: Int
) : Runnable {
    override fun run() {
        if (action == 0) {
            val layout = activity.binding.bottomSheetContainer
            val lp = layout.layoutParams.apply {
                height = -1
            }
            // Reassigning layoutParams makes the view apply the changed height.
            layout.layoutParams = lp
        } else {
            // With no current fragment this is false, so the background is removed.
            val shouldShow = activity.currentFragment?.canShowBottomSheet() == true
            if (!shouldShow) {
                activity.binding.bottomSheetContainer.background = null
            } else {
                // The rounded shape is the Material medium component shape with the app's overlay,
                // filled with the theme's colorSurface.
                val baseShape = ShapeAppearanceModel.builder(
                    activity,
                    R.style.ShapeAppearance_MaterialComponents_MediumComponent,
                    AppR.style.ShapeAppearanceOverlay_RoundedCornerShape
                )
                val background2 = MaterialShapeDrawable(baseShape.build())
                background2.fillColor = (ColorStateList.valueOf(StringResources.themeColor(activity, R.attr.colorSurface)))
                activity.binding.bottomSheetContainer.background = background2
            }
        }
    }
}
