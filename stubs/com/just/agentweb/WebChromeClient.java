// Stand-in for com.just.agentweb.WebChromeClient (io.github.justson:agentweb-core, not served here):
// the chrome client AgentWeb takes, the platform's own underneath.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
