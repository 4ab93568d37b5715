// Stand-in for Answers' named event (com.crashlytics.android.answers); not served here.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent<CustomEvent> {
    public CustomEvent(String name) {
        put("name", name);
    }
}
