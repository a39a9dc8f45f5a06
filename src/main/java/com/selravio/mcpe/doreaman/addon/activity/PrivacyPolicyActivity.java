/*
 * Shows the privacy policy: the inherited initActivity sets up the screen, a WebView loads the
 * address stored in the politica_de_privacidad string, and the inherited setupAds runs afterwards.
 */
package com.selravio.mcpe.doreaman.addon.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selravio.mcpe.doreaman.addon.R;

public class PrivacyPolicyActivity  extends BaseAdActivity{

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, R.layout.activity_privacy, 2);

        try{
            WebView view = (WebView) findViewById(R.id.webview);
            view.loadUrl(getString(R.string.politica_de_privacidad));
            view.clearCache(true);
            view.clearHistory();
            WebSettings webSettings = view.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Kept in its own try so a WebView failure does not stop the ads from being set up.
        try{
            setupAds();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
