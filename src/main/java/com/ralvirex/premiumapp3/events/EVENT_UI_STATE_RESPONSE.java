package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.services.ServiceAPI;

/**
 * The state that decides which screens show. It posts itself on the bus when created.
 */
public class EVENT_UI_STATE_RESPONSE {
    private final ServiceAPI.UI_STATE uiState;

    public EVENT_UI_STATE_RESPONSE(ServiceAPI.UI_STATE uiState) {
        this.uiState = uiState;
        ApplicationInstance.mBus.post(this);
    }

    public ServiceAPI.UI_STATE getUIState() {
        return uiState;
    }
}
