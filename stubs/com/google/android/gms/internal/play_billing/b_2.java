// Stand-in for com.google.android.gms.internal.play_billing.b_2, an R8-merged bag of static
// helpers (outlined string building). Only the members the app calls are here.
package com.google.android.gms.internal.play_billing;

public final class b_2 {

    private b_2() {}

    /** The message followed by the number. */
    public static String c(int value, String message) {
        return message + value;
    }
}
