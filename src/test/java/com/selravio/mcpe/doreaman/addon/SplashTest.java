/*
 * Exercises SplashActivity's start-up: it fetches the config, falls back to a page-based config
 * when needed, shows an interstitial following the configured ad order, then opens MainActivity
 * with an IS_PREMIUM extra. Tests vary what the host serves by rewriting config.json text with
 * String.replace, so each pattern must match that file's exact spacing; a pattern that matches
 * nothing leaves the config unchanged without any error. Other tests cover the no-connection
 * dialog and retry, providers asked to show before loading, and the subscription offer for unpaid
 * and paid users.
 */
package com.selravio.mcpe.doreaman.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravio.mcpe.doreaman.addon.activity.ContentRepository;
import com.selravio.mcpe.doreaman.addon.activity.MainActivity;
import com.selravio.mcpe.doreaman.addon.activity.SplashActivity;
import com.selravio.mcpe.doreaman.addon.adapter2.AdMobProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.AdProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.AppNextProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.FacebookProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.StartAppProvider;
import com.selravio.mcpe.doreaman.addon.listener.AdListener;
import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import d.c.a.a.a.c_2;

public class SplashTest extends AppTest {

    private static void launchSplash() throws Exception {
        AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /**
     * Turns subscriptionEnabled on by plain text replace; if config.json's spacing differs, the
     * offer tests fail on their wait instead.
     */
    private static String subscriptionConfig() throws Exception {
        return read("config.json").replace("\"subscriptionEnabled\": false", "\"subscriptionEnabled\": true");
    }

    /**
     * Resets the purchase that the subscriber test sets through the static c_2 call, so it cannot
     * carry into later tests.
     */
    @After
    public void unsubscribe() {
        c_2.setPurchased("premium_weekly", false);
    }

    @Test
    public void configFetchedThenInterstitialThenMainScreen() throws Exception {
        launchSplash();
        assertTrue(runUntilOn(MainActivity.class));
        assertTrue(logged("AdMob interstitial shown"));
        // Defaulting to true makes this check fail if the extra is absent, rather than pass.
        assertFalse(AppHost.top().getIntent().getBooleanExtra("IS_PREMIUM", true));
        assertEquals("Creeper Castle", ContentRepository.getContents().get(0).getName());
    }

    @Test
    public void fallbackPageConfigWhenTheFirstAddressFails() throws Exception {
        // Here the contents come from the served fallback page, whose first content is Fallback
        // World.
        AppHost.serve(site("fallback.html", read("fallback.html")));
        launchSplash();
        assertTrue(runUntilOn(MainActivity.class));
        assertEquals("Fallback World", ContentRepository.getContents().get(0).getName());
    }

    @Test
    public void noConnectionShowsDialogAndRetryGoesOn() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the connected network so it can be put back before retry, then reports a
        // disconnected Wi-Fi network.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        launchSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Internet connection required", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(View.VISIBLE, AppHost.view("buttonRetry").getVisibility());

        // Restoring the saved network before retry lets the second attempt reach the main screen.
        shadowOf(manager).setActiveNetworkInfo(connected);
        AppHost.view("buttonRetry").performClick();
        assertTrue(runUntilOn(MainActivity.class));
    }

    @Test
    public void noConfigFromEitherAddressShowsTheConnectionDialog() throws Exception {
        AppHost.serve(site("policy.html", ""));
        launchSplash();
        // Waits up to 12000 for the dialog. The splash must still be on top, so nothing went on to
        // main.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 12000));
        assertEquals("Internet connection required", ((TextView) ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(AppHost.top() instanceof SplashActivity);
    }

    @Test
    public void everyAdThatFailsOpensMainAtOnce() throws Exception {
        // Order [9, 10] now names two new entries, AdMob and StartApp, both with empty ad ids.
        // They are inserted ahead of ids 1 and 2 so those stay. Each load is expected to fail, and
        // main opens with no interstitial logged.
        AppHost.serve(site("config.json", read("config.json").replace("\"adOrders\": [[1, 2]", "\"adOrders\": [[9, 10]")
                .replace("{\"id\": 1,", "{\"id\": 9, \"network\": \"ADMOB\", \"adId\": \"\", \"banner\": false},\n    {\"id\": 1,")
                .replace("{\"id\": 2,", "{\"id\": 10, \"network\": \"STARTAPP\", \"adId\": \"\", \"banner\": false},\n    {\"id\": 2,")));
        launchSplash();
        assertTrue(runUntilOn(MainActivity.class));
        assertFalse(logged("AdMob interstitial shown"));
    }

    @Test
    public void orderIdWithoutAnAdIsSkipped() throws Exception {
        // Id 99 matches no ad in either order, so it is skipped and the next id is tried. The
        // AdMob interstitial still shows, and the main screen's banner is still AdMob.
        AppHost.serve(site("config.json", read("config.json").replace("\"adOrders\": [[1, 2], [5, 1]", "\"adOrders\": [[99, 1], [99, 5, 1]")));
        launchSplash();
        assertTrue(runUntilOn(MainActivity.class));
        assertTrue(logged("AdMob interstitial shown"));
        AppHost.run(500);
        assertEquals("AdMob banner", ((TextView) ((ViewGroup) AppHost.view("ad")).getChildAt(0)).getText().toString());
    }

    @Test
    public void showBeforeAnyLoadReportsNotReady() {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy records the name of every listener method called. The assertion thus
        // proves that each of the four providers, asked to show with a fresh Publicidad before any
        // load, calls onNotReady once and nothing else.
        AdListener listener = (AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(), new Class<?>[]{AdListener.class},
                (proxy, method, args) -> calls.add(method.getName()));
        for (AdProvider provider : new AdProvider[]{new AdMobProvider(), new FacebookProvider(), new StartAppProvider(), new AppNextProvider()}) {
            provider.interstitialListener = listener;
            provider.showInterstitial(new Publicidad());
        }
        assertEquals(Arrays.asList("onNotReady", "onNotReady", "onNotReady", "onNotReady"), calls);
    }

    @Test
    public void subscribeOfferShowsPriceAndUnpaidSubscribeGoesOn() throws Exception {
        AppHost.serve(site("config.json", subscriptionConfig()));
        launchSplash();
        assertTrue(AppHost.runUntil(() -> AppHost.view("relativeLayoutSuscribe").getVisibility() == View.VISIBLE, 12000));
        assertEquals("Subscribe", ((TextView) AppHost.view("suscribeButton")).getText().toString());
        assertEquals("After $0.99 / week", ((TextView) AppHost.view("priceText")).getText().toString());

        AppHost.run(500);
        // Subscribe without a completed purchase still goes on to main, non-premium and after an
        // interstitial.
        AppHost.view("suscribeButton").performClick();
        assertTrue(runUntilOn(MainActivity.class));
        assertTrue(logged("AdMob interstitial shown"));
        assertFalse(AppHost.top().getIntent().getBooleanExtra("IS_PREMIUM", true));
    }

    @Test
    public void subscriberClosesOfferAndGoesOnPremiumWithoutAds() throws Exception {
        c_2.setPurchased("premium_weekly", true);
        AppHost.serve(site("config.json", subscriptionConfig()));
        launchSplash();
        assertTrue(AppHost.runUntil(() -> AppHost.view("relativeLayoutSuscribe").getVisibility() == View.VISIBLE, 12000));
        AppHost.run(500);
        // Closing the offer as a subscriber skips the interstitial and passes IS_PREMIUM true; the
        // false default makes an absent extra fail.
        AppHost.view("ivCloseSuscribe").performClick();
        assertTrue(runUntilOn(MainActivity.class));
        assertFalse(logged("AdMob interstitial shown"));
        assertTrue(AppHost.top().getIntent().getBooleanExtra("IS_PREMIUM", false));
    }
}
