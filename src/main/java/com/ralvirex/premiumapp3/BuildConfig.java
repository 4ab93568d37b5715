package com.ralvirex.premiumapp3;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ralvirex.taxibooker.lataxis.newcastle";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "jenkins";
    public static final int VERSION_CODE = 7003;
    public static final String VERSION_NAME = "32.1.17.0";
    // Fields from the variant
    public static final String CLIENT_API_APPLICATION_ID = "CLIENT_API_APPLICATION_ID_PLACEHOLDER";
    public static final String AGENT_ID = "35938";
    public static final String FLEET_ID = "75938";
    // Fields from build type: release
    public static final String TARGET_HOST = "api.booking.example";
}
