// Stand-in for com.google.android.gms.internal.play_billing.b_2, an R8-merged bag of static
// helpers (outlined string building). Only the members the app calls are here.
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.Map;

public final class b_2 {

    private b_2() {}

    /** The message followed by the number. */
    public static String c(int value, String message) {
        return message + value;
    }

    /** A one-entry map (Kotlin's mapOf(key to value)), as the analytics events take it. */
    public static Map<String, Object> l(String key, Object value) {
        return Collections.singletonMap(key, value);
    }
}
