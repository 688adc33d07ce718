/*
 * A callback manager holding one map per instance and one static map shared by all instances.
 */
package app.auth;

import java.util.HashMap;

public final class CallbackRegistry implements com.facebook.CallbackManager {
    public final HashMap callbacks = new HashMap();

    public static final HashMap staticCallbacks = new HashMap();
}
