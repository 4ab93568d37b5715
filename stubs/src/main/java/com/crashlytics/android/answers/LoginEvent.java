// Stand-in for Answers' log-in event (com.crashlytics.android.answers); not served here.
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent<LoginEvent> {
    public LoginEvent putMethod(String method) {
        return put("method", method);
    }

    public LoginEvent putSuccess(boolean success) {
        return put("success", success);
    }
}
