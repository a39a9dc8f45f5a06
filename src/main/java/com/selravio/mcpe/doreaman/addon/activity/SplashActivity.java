/*
 * Runs the launch screen. It fetches a JSON configuration in the background, and when
 * subscriptions are enabled it also sets up billing and a subscription panel. It then loads
 * interstitial ads in the configured order and finally hands off to MainActivity. ConfigFetchTask
 * fills config and configJson and calls onAdsReady through its listener; onAdsReady builds the ad
 * list and starts one provider per entry, and the provider callbacks update each ad's state in
 * publicidades. The first loaded interstitial can schedule DelayedShowTask, and closing an ad,
 * every ad failing, a purchase or a billing error each end in openMainActivity, which passes on
 * the raw JSON and the premium flag.
 */
package com.selravio.mcpe.doreaman.addon.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.selravio.mcpe.doreaman.addon.R;
import com.selravio.mcpe.doreaman.addon.adapter2.AdMobProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.AdNetwork;
import com.selravio.mcpe.doreaman.addon.adapter2.AdProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.AppNextProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.FacebookProvider;
import com.selravio.mcpe.doreaman.addon.adapter2.StartAppProvider;
import com.selravio.mcpe.doreaman.addon.listener.AdListener;
import com.selravio.mcpe.doreaman.addon.listener.BillingListener;
import com.selravio.mcpe.doreaman.addon.utils.ConnectivityUtils;
import com.selravio.mcpe.doreaman.addon.utils.StringCrypt;
import com.selravio.mcpe.doreaman.addon.pojos.Configuracion;
import com.selravio.mcpe.doreaman.addon.pojos.EstadoPublicidad;
import com.selravio.mcpe.doreaman.addon.pojos.Publicidad;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import d.c.a.a.a.c_2;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the AdListener registered on every provider that startAd creates, as the
 * BillingListener that fetchConfig hands to ConfigFetchTask, and as the c_2.c_3 object passed to
 * the c_2 constructor in initBilling.
 */
public class SplashActivity extends AppCompatActivity implements AdListener, BillingListener, c_2.c_3 {
    /**
     * Stays null until initBilling runs, which happens only when the fetched config enables
     * subscriptions; onDestroy checks for null for that reason.
     */
    private c_2 billingProcessor;

    /**
     * Holds the raw JSON text, written on the background thread just before parsing; it is
     * forwarded to MainActivity as APP_C_KEY and stays empty if no page was read.
     */
    private String configJson = "";
    private Configuracion config;

    /**
     * There is one provider per network; startAd replaces it each time, so when two ads share a
     * network the later one's provider is the one showLoadedAd uses.
     */
    private AdProvider adAdMob;
    private AdProvider adFacebook;
    private AdProvider adStartApp;
    private AdProvider adAppNext;
    /**
     * Holds the ads of the chosen order, in that order; hasLoadedAd, showLoadedAd and
     * onInterstitialFailed all scan their states here.
     */
    private List<Publicidad> publicidades;
    private Map<Integer, Publicidad> publicidadesById;
    private RelativeLayout subscribeLayout;
    private ImageView closeSubscribeView;
    private TextView tryItText;
    private VideoView premiumVideo;
    private Button subscribeButton;
    private TextView priceText;
    /**
     * Lets only the first onInterstitialLoaded schedule DelayedShowTask.
     */
    private boolean firstLoad = true;
    /**
     * Set by s() and w(); while it is true, hasLoadedAd returns false and showLoadedAd goes
     * straight to the main screen.
     */
    private boolean isPremium = false;
    /**
     * True once subscriptions are enabled, and then a loaded interstitial schedules nothing; only
     * the panel's close button or p() lead on to an ad.
     */
    private boolean configLoaded = false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super.onActivityResult runs only when billingProcessor.w returns false for this result.
        if (!billingProcessor.w(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cross);
        try {
            // If ads initialization throws, the stack trace is printed and the splash goes on.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        subscribeLayout = findViewById(R.id.relativeLayoutSuscribe);
        closeSubscribeView = findViewById(R.id.ivCloseSuscribe);
        subscribeButton = findViewById(R.id.suscribeButton);
        TextView suscribeTextView = findViewById(R.id.premiumVersionTextView);
        Animation ping = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.bounce);
        subscribeButton.setAnimation(ping);
        ping.start();
        premiumVideo = findViewById(R.id.ivPremium);
        // The video is addressed by a numeric resource id inside an android.resource URI.
        premiumVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/2131755008"));
        priceText = findViewById(R.id.priceText);
        tryItText = findViewById(R.id.tvTryit);
        // The fetch starts last, because its callbacks touch the views bound above.
        fetchConfig();
    }

    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.G();
        }
        super.onDestroy();
    }

    /**
     * Decrypts the primary config address with the hashkey resource and fetches only when the
     * device is connected and not restricted. Otherwise it shows the dialog plus a retry button
     * that repeats the same check with the same decrypted address. A failure while decrypting ends
     * at the dialog with no retry button.
     */
    private void fetchConfig() {
        try {
            final StringCrypt sc = new StringCrypt(getString(R.string.hashkey));
            final String res = sc.decrypt(getString(R.string.house_ads));
            if (ConnectivityUtils.isConnected(this) && !ConnectivityUtils.isNetworkRestricted()) {
                ConfigFetchTask fetchTask = new ConfigFetchTask();
                fetchTask.listener = this;
                fetchTask.execute(res);
            } else {
                showNoInternetDialog();
                final Button retryButton = findViewById(R.id.buttonRetry);
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ConnectivityUtils.isConnected(SplashActivity.this) && !ConnectivityUtils.isNetworkRestricted()) {
                            // The button is hidden once a fetch starts, so a second tap cannot
                            // launch a second task.
                            retryButton.setVisibility(View.INVISIBLE);
                            ConfigFetchTask fetchTask = new ConfigFetchTask();
                            fetchTask.listener = SplashActivity.this;
                            fetchTask.execute(res);
                        } else {
                            showNoInternetDialog();
                        }
                    }
                });
            }
        } catch (Exception e) {
            showNoInternetDialog();
        }
    }

    /**
     * Builds the ordered ad list for one ad-order set. Ids in the order that match no ad are
     * skipped. Any exception leaves whatever was collected so far, possibly an empty list.
     */
    private void loadPublicidades(int configSet) {
        // Both collections are rebuilt on each call, dropping any ad states set earlier.
        publicidadesById = new HashMap<>();
        publicidades = new ArrayList<>();
        try {
            for (Publicidad publicidad : config.getPublicidades()) {
                publicidadesById.put(publicidad.getId(), publicidad);
            }

            // Out-of-range sets fall back to the first ad order
            if (configSet >= config.getAdOrders().length) {
                configSet = 0;
            }

            // For example, with adOrders [[3,1,7]] and ads with ids 1 and 3, the list becomes [ad
            // 3, ad 1] and id 7 is skipped.
            for (int publicidadId : config.getAdOrders()[configSet]) {
                if (publicidadesById.containsKey(publicidadId)) {
                    publicidades.add(publicidadesById.get(publicidadId));
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Creates the billing processor with this activity as its callback, calls x(), then wires the
     * panel buttons. Closing the panel hides it and then either shows a loaded ad or opens the
     * main screen. If anything throws, the error is logged and any button not yet wired does
     * nothing.
     */
    private void initBilling() {
        try {
            billingProcessor = new c_2(this, getResources().getString(R.string.chorizo_largo), this);
            billingProcessor.x();
            closeSubscribeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subscribeLayout.setVisibility(View.GONE);
                    if (hasLoadedAd()) {
                        showLoadedAd();
                    } else {
                        openMainActivity();
                    }
                }
            });
            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    billingProcessor.K(SplashActivity.this, getResources().getString(R.string.subscription_id));
                }
            });
        } catch (Exception e) {
            Log.e("INIT BILLING PROCESSOR", e.getMessage());
        }

    }

    /**
     * finish() ends the splash, so pressing back from MainActivity does not return here.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this.getApplicationContext(), MainActivity.class);
        intent.putExtra("APP_C_KEY", configJson);
        intent.putExtra("IS_PREMIUM", isPremium);
        startActivity(intent);
        finish();
    }

    /**
     * Writes p back at the position of the element equal to it; p must be in the list, since
     * indexOf returns -1 otherwise and set would then throw.
     */
    private void replacePublicidad(Publicidad p) {
        int index = publicidades.indexOf(p);
        publicidades.set(index, p);
    }

    @Override
    public void onNotReady(Publicidad ad) {
        ad.setState(EstadoPublicidad.INIT);
        replacePublicidad(ad);
        openMainActivity();
    }

    @Override
    public void onInterstitialLoaded(Publicidad ad) {
        ad.setState(EstadoPublicidad.LOADED);
        replacePublicidad(ad);
        if (firstLoad && !configLoaded) {
            firstLoad = false;

            if (isPremium) {
                new DelayedShowTask().execute(0);

            } else {
                new DelayedShowTask().execute(3500);
            }

        }
    }

    @Override
    public void onBannerExpanded(Publicidad ad) {
        ad.setState(EstadoPublicidad.OPENED);
        replacePublicidad(ad);
    }

    @Override
    public void onInterstitialClicked(Publicidad ad) {

    }

    @Override
    public void onBannerLoaded(Publicidad ad) {

    }

    @Override
    public void onBannerImpression(Publicidad ad) {

    }

    @Override
    public void onInterstitialShown(Publicidad ad) {
        ad.setState(EstadoPublicidad.SHOWED);
        replacePublicidad(ad);
    }

    /**
     * Closing a shown interstitial is what normally moves a non-premium user on from the splash.
     */
    @Override
    public void onInterstitialClosed(Publicidad ad) {
        ad.setState(EstadoPublicidad.CLOSED);
        replacePublicidad(ad);
        openMainActivity();
    }

    @Override
    public void onInterstitialFailed(Publicidad ad) {
        ad.setState(EstadoPublicidad.FAILED);
        replacePublicidad(ad);
        // Once every ad in the order has failed there is nothing else to wait for, so the main
        // screen opens at once; while any other ad may still load, the splash waits.
        for (Publicidad publicidad : publicidades) {
            if (publicidad.getState() != EstadoPublicidad.FAILED) {
                return;
            }
        }
        openMainActivity();
    }

    @Override
    public void onBannerUnavailable(Publicidad ad) {

    }

    @Override
    public void onBannerClicked(Publicidad ad) {

    }

    @Override
    public void onBannerFailed(Publicidad ad) {

    }

    @Override
    public void h() {

    }


    /**
     * Unknown network names become DUMMY, which starts no provider, so no callback ever changes
     * that ad's state. Each provider gets this activity as its listener before loading starts, so
     * its callbacks arrive here.
     */
    protected void startAd(Publicidad p) {
        AdNetwork adNetwork;
        try {
            adNetwork = AdNetwork.valueOf(p.getNetwork());
        } catch (IllegalArgumentException e) {
            adNetwork = AdNetwork.DUMMY;
        }
        switch (adNetwork) {
            case ADMOB:
                adAdMob = new AdMobProvider();
                adAdMob.interstitialListener = this;
                adAdMob.loadInterstitial(this, p);
                break;
            case FACEBOOK:
                adFacebook = new FacebookProvider();
                adFacebook.interstitialListener = this;
                adFacebook.loadInterstitial(this, p);
                break;
            case STARTAPP:
                adStartApp = new StartAppProvider();
                adStartApp.interstitialListener = this;
                adStartApp.loadInterstitial(this, p);
                break;
            case APPNEXT:
                adAppNext = new AppNextProvider();
                adAppNext.interstitialListener = this;
                adAppNext.loadInterstitial(this, p);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog only dismisses itself; retrying goes through the retry button set up in
     * fetchConfig.
     */
    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dialog_internet_mandatory_title));
        builder.setMessage(getString(R.string.noInternetConnection));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Shows the first LOADED ad in list order through its network's provider and returns, leaving
     * onInterstitialClosed to continue. For premium users, or when no ad is loaded, it opens
     * MainActivity at once.
     */
    protected void showLoadedAd() {
        if (!isPremium) {
            for (Publicidad publicidad : publicidades) {
                if (publicidad.getState().equals(EstadoPublicidad.LOADED)) {
                    switch (AdNetwork.valueOf(publicidad.getNetwork())) {
                        case ADMOB:
                            adAdMob.showInterstitial(publicidad);
                            break;
                        case STARTAPP:
                            adStartApp.showInterstitial(publicidad);
                            break;
                        case FACEBOOK:
                            adFacebook.showInterstitial(publicidad);
                            break;
                        case APPNEXT:
                            adAppNext.showInterstitial(publicidad);
                            break;
                        default:
                            break;
                    }
                    return;
                }
            }
        }
        openMainActivity();
    }

    @Override
    public void w(String productId, d.c.a.a.a.i details) {
        if (productId.equals(getResources().getString(R.string.subscription_id))) {
            isPremium = true;
            openMainActivity();
        }
    }

    @Override
    public void p(int errorCode, Throwable error) {
        Log.d("ERROR_BILLING", String.valueOf(errorCode));
        if (hasLoadedAd()) {
            showLoadedAd();
        } else {
            openMainActivity();
        }
    }

    @Override
    public void s() {
        try {
            if (config.isSubscriptionEnabled()) {
                if (config.isTryItVisible()) {
                    tryItText.setVisibility(View.VISIBLE);
                }
                subscribeLayout.setVisibility(View.VISIBLE);
                subscribeButton.setText(config.getSubscribeButtonText());
                premiumVideo.start();
                // Loop the premium video
                premiumVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        premiumVideo.start();
                    }
                });
                if (billingProcessor.B(getString(R.string.subscription_id))) {
                    isPremium = true;
                } else {
                    isPremium = false;
                }
                // The inner try lets the trial text fail on its own while the price line is still
                // attempted.
                d.c.a.a.a.h details = billingProcessor.u(getString(R.string.subscription_id));

                try {
                    if (details.i || details.l) {
                        tryItText.setVisibility(View.VISIBLE);
                        tryItText.setText("Try it 3 days free!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The two detail fields are joined directly, with no separator, before " / week".
                priceText.setText("After " + details.f + details.e + " / week");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdsReady() {
        try {
            loadPublicidades(0);
            if (publicidades.size() > 0) {
                for (Publicidad publicidad : publicidades) {
                    startAd(publicidad);
                }
            } else {
                if (!config.isSubscriptionEnabled()) {
                    openMainActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A premium user never counts as having a loaded ad, so every caller skips ads for them.
     */
    protected boolean hasLoadedAd() {
        if (isPremium) {
            return false;
        }
        for (Publicidad publicidad : publicidades) {
            if (publicidad.getState().equals(EstadoPublicidad.LOADED)) {
                return true;
            }
        }
        return false;
    }

    /**
     * fetchConfig must set listener before execute, since onPostExecute calls it without a null
     * check.
     */
    class ConfigFetchTask extends AsyncTask<String, String, Configuracion> {
        private BillingListener listener;

        @Override
        protected Configuracion doInBackground(String... params) {
            try {
                Connection conn = Jsoup.connect(params[0]);
                conn.ignoreContentType(true);
                conn.timeout(10000);
                String jsonString = conn.get().text();
                Type listType = new TypeToken<Configuracion>() {
                }.getType();
                Gson gson = new Gson();
                configJson = jsonString;
                config = gson.fromJson(jsonString, listType);
                return config;
            } catch (Exception ignored) {

            }

            // Fallback source: the JSON follows a "#JSON#" marker in the page text
            try {
                final StringCrypt sc = new StringCrypt(getString(R.string.hashkey));
                final String res = sc.decrypt(getString(R.string.house_ads_2));
                Connection conn = Jsoup.connect(res);
                conn.ignoreContentType(true);
                conn.timeout(10000);
                String jsonString = conn.get().text();
                // For example, text "abc#JSON#{...}" yields "{...}"; without the marker, index 1
                // throws and the task returns null.
                jsonString = jsonString.split("#JSON#")[1];
                Type listType = new TypeToken<Configuracion>() {
                }.getType();
                Gson gson = new Gson();
                configJson = jsonString;
                config = gson.fromJson(jsonString, listType);
                return config;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Configuracion c) {
            super.onPostExecute(c);
            // Neither address gave a config: the user is told that the connection is needed.
            if (c == null) {
                showNoInternetDialog();
                return;
            }
            // Billing starts and configLoaded is set before onAdsReady starts any ad.
            if (c.isSubscriptionEnabled()) {
                configLoaded = true;
                initBilling();
            }
            listener.onAdsReady();
        }
    }

    /**
     * Waits on a separate thread for the given number of milliseconds and then calls showLoadedAd
     * on the UI thread. If the sleep is interrupted, the trace is printed and the ad is shown
     * early.
     */
    class DelayedShowTask extends AsyncTask<Integer, String, String> {


        @Override
        protected String doInBackground(Integer... params) {

            final int delayMillis = params[0];
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(delayMillis);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SplashActivity.this.showLoadedAd();
                        }
                    });
                }
            });
            thread.start();
            return null;
        }
    }
}
