package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.utils.PermissionsHandler;

/**
 * A module lacks its permission, which the activity is to request.
 */
public class EVENT_PERMISSION_PROBLEM {
    private final PermissionsHandler.Modules module;

    public EVENT_PERMISSION_PROBLEM(PermissionsHandler.Modules module) {
        this.module = module;
    }

    public PermissionsHandler.Modules getModule() {
        return module;
    }
}
