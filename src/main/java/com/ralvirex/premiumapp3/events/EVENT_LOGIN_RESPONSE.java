package com.ralvirex.premiumapp3.events;

import com.ralvirex.premiumapp3.feed.Login;
import com.ralvirex.premiumapp3.feeddata.UserProfile;

/**
 * The answer to a log in.
 */
public class EVENT_LOGIN_RESPONSE {
    private final Login login;

    public EVENT_LOGIN_RESPONSE(Login login) {
        this.login = login;
    }

    public String getUrl() {
        return login.getUrl();
    }

    public UserProfile getUserProfile() {
        return login.getUserProfile();
    }

    public enum LoginStatus {
        LOGIN_SUCCESSFUL,
        LOGIN_FAILED,
        LOGIN_TIME_OUT,
        LOGIN_VERSION_OUT_OF_DATE
    }

    /**
     * A reply with no payload is a time-out; an error that names a store URL means the app is out of date.
     */
    public LoginStatus getLoginStatus() {
        if (login.isLoginSuccessful()) {
            return LoginStatus.LOGIN_SUCCESSFUL;
        } else if (login.isVersionOutOfDate()) {
            return LoginStatus.LOGIN_VERSION_OUT_OF_DATE;
        } else if (login.payload == null) {
            return LoginStatus.LOGIN_TIME_OUT;
        }
        return LoginStatus.LOGIN_FAILED;
    }
}
