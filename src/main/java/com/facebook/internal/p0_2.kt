/*
 * Routes a pay web page's navigations by URL scheme. Only kind 2 inside a PayerMaxWebActivity uses
 * PayerMax's opener; every other non-web case goes to a plain ACTION_VIEW intent.
 */
package com.facebook.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.synovo.pay.payermax.PayerMaxWebActivity

/**
 * The pay web pages' WebViewClient (R8 merged it under this name; kind tells the page): web addresses
 * load in the page, any other scheme (a bank or wallet app) is handed to the system, and PayerMax's
 * (kind 2) through its own opener, which prefers Google Play.
 */
class p0_2(private val activity: Activity, private val kind: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (request.url.scheme == "http" || request.url.scheme == "https") {
            // Returning false lets the WebView load http and https itself.
            return false
        }
        if (kind == 2 && activity is PayerMaxWebActivity) {
            PayerMaxWebActivity.openExternalLink(activity, url)
        } else {
            // When no app can take the link, the exception is printed and the page stays where it
            // is.
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // True for every non-web scheme, so the WebView never tries to load one itself.
        return true
    }
}
