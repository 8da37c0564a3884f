/*
 * Uses a bare WebView as the whole screen. Setting a plain WebViewClient keeps tapped links
 * loading inside this view instead of handing them to another app. Without a url extra, the view
 * stays empty.
 */
package com.garrilix.common.web

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the page at the extra "web_url", titled with "web_title".
 */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("web_title")
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        intent.getStringExtra("web_url")?.let { webView.loadUrl(it) }
    }
}
