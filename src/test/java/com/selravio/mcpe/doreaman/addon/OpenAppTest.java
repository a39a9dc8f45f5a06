/*
 * Covers the consent screen the app opens on and the app-open ad manager. The accept button,
 * privacy view and text appear once the app-open ad has shown; accepting opens SplashActivity and
 * finishes the consent screen. A restart shows the ad requested on the first start, and a last
 * test checks the data-binding mapper's dependency list.
 */
package com.selravio.mcpe.doreaman.addon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.selravio.mcpe.doreaman.addon.activity.OpenAppActivity;
import com.selravio.mcpe.doreaman.addon.activity.SplashActivity;

import org.junit.Test;

import java.util.List;

public class OpenAppTest extends AppTest {

    @Test
    public void consentScreenShowsAcceptAfterTheAdAndOpensTheSplash() throws Exception {
        Activity consent = AppHost.launchApp();
        assertTrue(consent instanceof OpenAppActivity);
        assertTrue(AppHost.runUntil(() -> AppHost.view("accept").getVisibility() == View.VISIBLE, 5000));
        assertTrue(logged("AdMob app-open ad shown"));
        assertEquals(View.VISIBLE, AppHost.view("privacy").getVisibility());
        assertEquals(View.VISIBLE, AppHost.view("textOpen2").getVisibility());
        assertEquals(View.GONE, AppHost.view("splash_image").getVisibility());

        AppHost.view("accept").performClick();
        assertTrue(runUntilOn(SplashActivity.class));
        assertTrue(consent.isFinishing());
    }

    @Test
    public void appOpenManagerShowsItsAdWhenTheAppReturns() throws Exception {
        AppHost.launchApp();
        AppHost.run(3000);
        // the first start found no ad and asked for one
        assertTrue(logged("Can not show ad."));
        assertFalse(logged("Will show ad."));

        // The ad asked for on the first start is ready by now, so the manager logs that it will
        // show it.
        AppHost.restart();
        assertTrue(logged("Will show ad."));
    }

    @Test
    public void mapperListsTheBaseAdaptersMapper() {
        // The generated mapper depends on exactly one other mapper, the base adapters' one.
        List<?> dependencies = new DataBinderMapperImpl().collectDependencies();
        assertEquals(1, dependencies.size());
        assertTrue(dependencies.get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }
}
