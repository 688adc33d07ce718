// Stand-in for com.just.agentweb.AgentWeb (io.github.justson:agentweb-core, not served here): builds a
// WebView into a parent view, with the page's clients, and loads a URL into it.
package com.just.agentweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Chains AgentWeb.with(activity), setAgentWebParent, closeIndicator and the CommonBuilder setters
 * into a PreAgentWeb, whose ready() calls build() to make one WebView and add it to the parent;
 * getWebCreator() then hands back that same view.
 */
public final class AgentWeb {

    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return () -> mWebView;
    }

    /** Kept for the setting's sake: no JavaScript interfaces are added, so there is nothing to check. */
    public enum SecurityType {
        STRICT_CHECK
    }

    public static final class AgentBuilder {
        final Activity mActivity;
        ViewGroup mParent;
        ViewGroup.LayoutParams mLayoutParams;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            mParent = parent;
            mLayoutParams = lp;
            return new IndicatorBuilder(this);
        }
    }

    public static final class IndicatorBuilder {
        private final AgentBuilder mBuilder;

        IndicatorBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        /** No progress bar over the page. */
        public CommonBuilder closeIndicator() {
            return new CommonBuilder(mBuilder);
        }
    }

    public static final class CommonBuilder {
        private final AgentBuilder mBuilder;
        private WebChromeClient mWebChromeClient;
        private WebViewClient mWebViewClient;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays;
        private SecurityType mSecurityType;

        CommonBuilder(AgentBuilder builder) {
            mBuilder = builder;
        }

        public CommonBuilder setWebChromeClient(WebChromeClient client) {
            mWebChromeClient = client;
            return this;
        }

        public CommonBuilder setWebViewClient(WebViewClient client) {
            mWebViewClient = client;
            return this;
        }

        public CommonBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mOpenOtherPageWays = ways;
            return this;
        }

        /**
         * The type is stored but never read in this stub, so setting it changes nothing.
         */
        public CommonBuilder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(this);
        }

        /** Creates the WebView, with JavaScript and DOM storage on, and puts it into the parent. */
        @SuppressLint("SetJavaScriptEnabled")
        AgentWeb build() {
            WebView webView = new WebView(mBuilder.mActivity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            WebViewClient client = mWebViewClient != null ? mWebViewClient : new WebViewClient();
            client.mOpenOtherPageWays = mOpenOtherPageWays;
            webView.setWebViewClient(client);
            webView.setWebChromeClient(mWebChromeClient != null ? mWebChromeClient : new WebChromeClient());
            mBuilder.mParent.addView(webView, mBuilder.mLayoutParams);
            return new AgentWeb(webView);
        }
    }
}
