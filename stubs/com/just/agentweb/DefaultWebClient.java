// Stand-in for com.just.agentweb.DefaultWebClient (io.github.justson:agentweb-core, not served here): only
// its setting for links that would open another app.
package com.just.agentweb;

public final class DefaultWebClient {

    private DefaultWebClient() {}

    public enum OpenOtherPageWays {
        /** Such links are not followed. */
        DISALLOW
    }
}
