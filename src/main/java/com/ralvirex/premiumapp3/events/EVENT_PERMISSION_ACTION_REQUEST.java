package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.utils.PermissionsHandler;

/**
 * A module's permission was granted, so it may go on. It posts itself on the bus when created.
 */
public class EVENT_PERMISSION_ACTION_REQUEST {
    private final PermissionsHandler.Modules moduleId;

    public EVENT_PERMISSION_ACTION_REQUEST(PermissionsHandler.Modules moduleId) {
        this.moduleId = moduleId;
        ApplicationInstance.mBus.post(this);
    }

    public PermissionsHandler.Modules getModuleId() {
        return moduleId;
    }
}
