/*
 * Shows a web page as the whole fragment view. A WebView with JavaScript on loads the "url"
 * argument, and a plain WebViewClient keeps link navigation inside it.
 */
package com.quateto.shenguanji.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The red-packet rain: the web page at the "url" argument.
 */
public class HbyFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // requireArguments throws when the fragment has no arguments; a bundle without "url" loads
        // an empty address.
        webView.loadUrl(requireArguments().getString("url", ""));
        return webView;
    }
}
