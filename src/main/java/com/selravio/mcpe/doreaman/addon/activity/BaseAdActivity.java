package com.selravio.mcpe.doreaman.addon.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.selravio.mcpe.doreaman.addon.R;
import com.selravio.mcpe.doreaman.addon.adapter2.AdMobProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.AdProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.AppNextProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.FacebookProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.StartAppProvider;
import com.selravio.mcpe.doreaman.addon.listener.AdListener;
import com.selravio.mcpe.doreaman.addon.pojos.Configuracion;
import com.selravio.mcpe.doreaman.addon.pojos.EstadoPublicidad;
import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Base of the content screens. It reads the config (APP_C_KEY) and premium flag (IS_PREMIUM) that
 * the splash hands on, and runs the ads of one ad order set: banners in adLayout, interstitials
 * when showAd is called. Users who subscribed get none.
 */
public abstract class BaseAdActivity extends AppCompatActivity implements AdListener {
    protected String appKey;
    protected boolean isPremium;
    protected String pendingAction = "";
    protected ViewGroup adLayout;
    protected Configuracion config;
    /**
     * The ads of the set in their order, each with the provider of its network.
     */
    private final Map<Publicidad, AdProvider> providers = new LinkedHashMap<>();

    protected void initActivity(Bundle savedInstanceState, int layoutId, int adOrderSet) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        adLayout = findViewById(R.id.ad);
        appKey = getIntent().getStringExtra("APP_C_KEY");
        isPremium = getIntent().getBooleanExtra("IS_PREMIUM", false);
        try {
            config = new Gson().fromJson(appKey, Configuracion.class);
            ContentRepository.contents = config.getContents();
            Map<Integer, Publicidad> publicidadesById = new HashMap<>();
            for (Publicidad publicidad : config.getPublicidades()) {
                publicidadesById.put(publicidad.getId(), publicidad);
            }
            // Out-of-range sets fall back to the first ad order, as in the splash
            if (adOrderSet >= config.getAdOrders().length) {
                adOrderSet = 0;
            }
            for (int publicidadId : config.getAdOrders()[adOrderSet]) {
                Publicidad publicidad = publicidadesById.get(publicidadId);
                AdProvider provider = publicidad == null ? null : newProvider(publicidad.getNetwork());
                // Ids without an ad and unknown networks start nothing
                if (provider != null) {
                    provider.bannerListener = this;
                    provider.interstitialListener = this;
                    providers.put(publicidad, provider);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static AdProvider newProvider(String network) {
        switch (network) {
            case "ADMOB":
                return new AdMobProvider();
            case "FACEBOOK":
                return new FacebookProvider();
            case "STARTAPP":
                return new StartAppProvider();
            case "APPNEXT":
                return new AppNextProvider();
            default:
                return null;
        }
    }

    protected void setupAds() {
        if (isPremium) {
            return;
        }
        for (Map.Entry<Publicidad, AdProvider> ad : providers.entrySet()) {
            if (ad.getKey().isBanner()) {
                ad.getValue().loadBanner(this, ad.getKey());
            } else {
                ad.getValue().loadInterstitial(this, ad.getKey());
            }
        }
    }

    private Publicidad loadedInterstitial() {
        for (Publicidad publicidad : providers.keySet()) {
            if (!publicidad.isBanner() && publicidad.getState() == EstadoPublicidad.LOADED) {
                return publicidad;
            }
        }
        return null;
    }

    protected boolean shouldShowAd() {
        return loadedInterstitial() != null;
    }

    /**
     * Shows the first loaded interstitial; the screen goes on from onAdClosed.
     */
    protected void showAd() {
        Publicidad publicidad = loadedInterstitial();
        providers.get(publicidad).showInterstitial(publicidad);
    }

    public void onAdClosed(Publicidad publicidad) {
        publicidad.setState(EstadoPublicidad.CLOSED);
    }

    protected void reloadAd(Publicidad publicidad) {
        providers.get(publicidad).loadInterstitial(this, publicidad);
    }

    protected void rateApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInterstitialLoaded(Publicidad publicidad) {
        publicidad.setState(EstadoPublicidad.LOADED);
    }

    @Override
    public void onInterstitialShown(Publicidad publicidad) {
        publicidad.setState(EstadoPublicidad.SHOWED);
    }

    @Override
    public void onInterstitialClosed(Publicidad publicidad) {
        onAdClosed(publicidad);
    }

    @Override
    public void onInterstitialFailed(Publicidad publicidad) {
        publicidad.setState(EstadoPublicidad.FAILED);
    }

    /**
     * Nothing can be shown, so the screen goes on as if the ad had closed.
     */
    @Override
    public void onNotReady(Publicidad publicidad) {
        onAdClosed(publicidad);
    }

    @Override
    public void onBannerLoaded(Publicidad publicidad) {
        View banner = providers.get(publicidad).getBannerView(publicidad);
        if (banner != null) {
            adLayout.removeAllViews();
            adLayout.addView(banner);
        }
    }

    @Override
    public void onInterstitialClicked(Publicidad publicidad) {
    }

    @Override
    public void onBannerUnavailable(Publicidad publicidad) {
    }

    @Override
    public void onBannerImpression(Publicidad publicidad) {
    }

    @Override
    public void onBannerClicked(Publicidad publicidad) {
    }

    @Override
    public void onBannerFailed(Publicidad publicidad) {
    }

    @Override
    public void onBannerExpanded(Publicidad publicidad) {
    }
}
