/*
 * Maps a visibility flag to the cancel button's state, with the cancel label and a
 * RequestCancellationAction that opens the confirmation dialog when tapped.
 */
package app.booking6

import com.ralvirex.taxibooker.lataxis.newcastle.R

class CancelDialogMapper(
    private val viewModel: EditPrebookingViewModel
) : (Boolean) -> ButtonState {

    override fun invoke(isShown: Boolean): ButtonState {
        return ButtonState(
            text = viewModel.getString(R.string.preBookConfirmation_screen_button_cancel),
            isVisible = isShown,
            buttonAction = RequestCancellationAction(viewModel),
        )
    }

}
