/*
 * Holds app-wide constants, a base API URL and a debug flag that is false, plus a singleton
 * exposing that flag.
 */
package com.welbeno.common.const_;

public final class Const {
    public static final String BASE_URL = "https://api.reader-service.example/";
    public static final Const INSTANCE;
    public static final boolean IS_DEBUG;

    static {
        IS_DEBUG = false;
        INSTANCE = new Const();
    }

    private Const() {
    }

    public final boolean getIS_DEBUG() {
        return IS_DEBUG;
    }
}
