// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics). The served
// artifact carries Kotlin 2.4 metadata that the project's Kotlin 2.1 compiler rejects, and the
// analytics service is not rebuilt: events are logged to logcat and dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // The context is ignored in this stub.
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FA", "logEvent " + name + " " + params);
    }

    public static class Event {
        public static final String PURCHASE = "purchase";
    }

    public static class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
    }
}
