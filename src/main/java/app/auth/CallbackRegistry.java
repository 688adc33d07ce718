package app.auth;

import java.util.HashMap;

/**
 * Keeps per-instance callbacks in one map and shared ones in a static map.
 */
public final class CallbackRegistry implements platform.CallbackHost {
    public final HashMap callbacks = new HashMap();

    public static final constants.CodeHolder codeHolder = new constants.CodeHolder(8);

    public static final HashMap staticCallbacks = new HashMap();
}
