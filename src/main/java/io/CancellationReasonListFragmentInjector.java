/*
 * Lets the Hilt base fragment cast its generated component and inject a
 * ZalvoBexCancellationReasonListBottomSheetFragment.
 */
package io;

import com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.zalvobex.ZalvoBexCancellationReasonListBottomSheetFragment;

public interface CancellationReasonListFragmentInjector {


    void inject(ZalvoBexCancellationReasonListBottomSheetFragment zalvoBexCancellationReasonDialogFragmentHilt);
}
