// Stand-in for com.just.agentweb.WebCreator (io.github.justson:agentweb-core, not served here).
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
