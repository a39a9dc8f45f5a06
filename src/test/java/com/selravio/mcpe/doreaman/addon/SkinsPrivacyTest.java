/*
 * Checks two screens. The skins screen lists the two config skins and, after an interstitial,
 * opens a tapped one in TextureDetailActivity. The privacy policy screen loads its page in a
 * JavaScript-enabled WebView, with a Facebook banner in its ad slot.
 */
package com.selravio.mcpe.doreaman.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravio.mcpe.doreaman.addon.activity.PrivacyPolicyActivity;
import com.selravio.mcpe.doreaman.addon.activity.SkinsActivity;
import com.selravio.mcpe.doreaman.addon.activity.TextureDetailActivity;

import org.junit.Test;

public class SkinsPrivacyTest extends AppTest {

    @Test
    public void skinsListTheConfigSkinsAndOpenTheirDetail() throws Exception {
        launch(SkinsActivity.class, false);
        AppHost.run(500);
        RecyclerView list = AppHost.view("recyclerViewSkins");
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the second skin and seeing its name on the detail screen shows that the tapped
        // item is passed on, not the first.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(runUntilOn(TextureDetailActivity.class));
        assertTrue(logged("AdMob interstitial shown"));
        assertEquals("Ninja Skin", ((TextView) AppHost.view("textViewTextureName")).getText().toString());
    }

    @Test
    public void privacyPolicyLoadsThePolicyPageWithJavaScript() throws Exception {
        launch(PrivacyPolicyActivity.class, false);
        AppHost.run(500);
        WebView web = AppHost.view("webview");
        // Robolectric's WebView shadow records the last URL given to loadUrl without fetching it.
        assertEquals("http://localhost:8765/policy.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("Facebook banner", ((TextView) ((ViewGroup) AppHost.view("ad")).getChildAt(0)).getText().toString());
    }
}
