/*
 * Hook that HiltCustomCancellationReasonBottomSheetFragment casts its generated component to, so
 * it can inject the custom-reason bottom sheet.
 */
package io;

import com.belronex.passengerapp.presentation.screens.booking.cancellationreasons.zalvobex.ZalvoBexCustomCancellationReasonBottomSheetFragment;

public interface CustomCancellationReasonFragmentInjector {


  void inject(ZalvoBexCustomCancellationReasonBottomSheetFragment zalvoBexCustomCancellationReasonBottomSheetFragmentHilt);
}
