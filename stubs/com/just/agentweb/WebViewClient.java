// Stand-in for com.just.agentweb.WebViewClient (io.github.justson:agentweb-core, not served here): the
// platform's client, plus the builder's rule for links that would open another app.
package com.just.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {

    /** Set by AgentWeb when it installs this client. */
    DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String scheme = request.getUrl().getScheme();
        boolean web = "http".equals(scheme) || "https".equals(scheme);
        if (!web && mOpenOtherPageWays == DefaultWebClient.OpenOtherPageWays.DISALLOW) {
            // a link meant for another app (intent:, market:, tel: ...) is dropped
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
