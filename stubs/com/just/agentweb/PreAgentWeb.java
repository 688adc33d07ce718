// Stand-in for com.just.agentweb.PreAgentWeb (io.github.justson:agentweb-core, not served here).
package com.just.agentweb;

/** An AgentWeb being set up: ready() builds the WebView, go(url) loads the page. */
public class PreAgentWeb {

    private final AgentWeb.CommonBuilder mBuilder;
    private AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb.CommonBuilder builder) {
        mBuilder = builder;
    }

    public PreAgentWeb ready() {
        if (mAgentWeb == null) {
            mAgentWeb = mBuilder.build();
        }
        return this;
    }

    public AgentWeb go(String url) {
        ready();
        mAgentWeb.getWebCreator().getWebView().loadUrl(url == null || url.isEmpty() ? "about:blank" : url);
        return mAgentWeb;
    }
}
