package com.ralvirex.premiumapp3.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ralvirex.premiumapp3.ApplicationInstance;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_ACTION_REQUEST;
import com.ralvirex.premiumapp3.events.EVENT_PERMISSION_PROBLEM;

import java.util.EnumSet;
import java.util.Set;

/**
 * Runtime permissions per module. A module whose permissions are granted is told to go on
 * (EVENT_PERMISSION_ACTION_REQUEST); otherwise EVENT_PERMISSION_PROBLEM asks the activity to request
 * them, with the module's ordinal as the request code. Automatic checks (askAgain false) ask only
 * once per run; a check the user started (askAgain true) always asks.
 */
public class PermissionsHandler {

    public enum Modules {
        LocationClient(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
        MakeCall(Manifest.permission.CALL_PHONE);

        private final String[] permissions;

        Modules(String... permissions) {
            this.permissions = permissions;
        }
    }

    private static final Set<Modules> sAsked = EnumSet.noneOf(Modules.class);

    public static boolean hasModulePermission(Modules module) {
        for (String permission : module.permissions) {
            if (ContextCompat.checkSelfPermission(ApplicationInstance.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void checkModulePermission(Activity activity, Modules module, boolean askAgain) {
        if (hasModulePermission(module)) {
            new EVENT_PERMISSION_ACTION_REQUEST(module);
        } else if (askAgain || !sAsked.contains(module)) {
            ApplicationInstance.mBus.post(new EVENT_PERMISSION_PROBLEM(module));
        }
    }

    public static void requestRequiredPermissions(Activity activity, EVENT_PERMISSION_PROBLEM problem) {
        Modules module = problem.getModule();
        sAsked.add(module);
        ActivityCompat.requestPermissions(activity, module.permissions, module.ordinal());
    }
}
